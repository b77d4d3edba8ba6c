/*
 * Loads traffic reports, and the streets that have reports, through two Store caches. Their
 * fetchers turn offline failures into NoConnectionException. The user's filter, made of excluded
 * report types and selected streets, is kept in settings as comma-joined names. The report stream
 * follows that filter, so every change starts a new request for the remaining types and filters
 * the result again.
 */
package de.cyvevia.kmp.traffic.repositories

import com.dropbox.kmp.external.store4.StoreBuilder
import com.dropbox.kmp.external.store4.StoreRequest
import com.dropbox.kmp.external.store4.StoreResponse
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import de.cyvevia.kmp.network.mapSuccess
import de.cyvevia.kmp.traffic.datasources.ApiTrafficStreet
import de.cyvevia.kmp.traffic.datasources.TrafficDataSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Traffic reports and the streets that have reports, from the backend; and the user's filter
 * (excluded report types, selected streets), kept in the settings so it survives a restart.
 */
@ExperimentalSettingsApi
class TrafficRepository(
    private val trafficDataSource: TrafficDataSource,
    private val settings: ObservableSettings,
    networkConnectivity: NetworkConnectivity,
) {
    /**
     * Keyed by Unit because there is only one street list.
     */
    private val streetStore = StoreBuilder.from(
        networkConnectivity.fetcherOf<Unit, List<Pair<TrafficReportType, List<Street>>>> {
            trafficDataSource.trafficStreetReport().map()
        }
    ).build()

    // Keyed by the comma-joined API types, e.g. "TST,TBL".
    private val reportStore = StoreBuilder.from(
        networkConnectivity.fetcherOf<String, List<TrafficReport>> { types ->
            trafficDataSource.trafficReport(types).map()
        }
    ).build()

    /**
     * Emits any cached value and also fetches from the network, since refresh is true.
     */
    fun streetsGroupedByReport(): Flow<StoreResponse<List<Pair<TrafficReportType, List<Street>>>>> =
        streetStore.stream(StoreRequest.cached(Unit, refresh = true))

    fun getSelectedStreetFilter(): Flow<List<Street>> =
        settings.getStringOrNullFlow(SELECTED_STREETS).map { names ->
            names.toNameList().map { ApiTrafficStreet(street = it) }.map()
        }

    /**
     * Stored names that match no TrafficReportType are dropped.
     */
    fun getExcludedTypesFilter(): Flow<Set<TrafficReportType>> =
        settings.getStringOrNullFlow(EXCLUDED_TYPES).map { names ->
            names.toNameList().mapNotNull { name -> TrafficReportType.values().firstOrNull { it.name == name } }.toSet()
        }

    /**
     * The reports of the types not excluded; with selected streets, only the reports on them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun trafficReports(): Flow<StoreResponse<List<TrafficReport>>> =
        combine(getExcludedTypesFilter(), getSelectedStreetFilter()) { excluded, streets -> excluded to streets }
            .flatMapLatest { (excluded, streets) ->
                val types = TrafficReportType.values().toSet() - excluded
                // An empty street selection means no street filter.
                val streetNames = streets.map { it.name }.toSet()
                // flatMapLatest cancels this stream when the filter changes. The store key carries
                // only the types, and reports are filtered again here by type and street name.
                reportStore.stream(StoreRequest.cached(types.getApiReportTypes().joinToString(","), refresh = true))
                    .mapSuccess { reports ->
                        reports.filter { report ->
                            report.type in types && (streetNames.isEmpty() || report.streetName in streetNames)
                        }
                    }
            }

    fun toggleTypeFilter(type: TrafficReportType) = toggle(EXCLUDED_TYPES, type.name)

    fun toggleStreetFilter(name: String) = toggle(SELECTED_STREETS, name)

    /**
     * Clears both filters, so both filter flows then read as empty.
     */
    fun resetFilter() {
        settings.remove(EXCLUDED_TYPES)
        settings.remove(SELECTED_STREETS)
    }

    /**
     * Removes the name if it is stored, else appends it: toggling "B" in "A,B" stores "A", and
     * toggling "C" stores "A,B,C". Removing the last name stores an empty string, which reads back
     * as an empty list.
     */
    private fun toggle(key: String, name: String) {
        val names = settings.getStringOrNull(key).toNameList()
        val toggled = if (name in names) names - name else names + name
        settings.putString(key, toggled.joinToString(","))
    }

    /**
     * Null gives an empty list, and empty pieces are dropped, so "" reads as nothing and "A,,B" as
     * A and B.
     */
    private fun String?.toNameList(): List<String> = this?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()

    companion object {
        private const val EXCLUDED_TYPES = "traffic.filter.excluded.types"
        private const val SELECTED_STREETS = "traffic.filter.selected.streets"
    }
}
