/*
 * Builds the traffic screen's state from the repository's reports. There is one shared load,
 * filtered by the search text and given distances. From it come a viewport-limited copy for the
 * list, the selected report, and whether any user filter is active. Search text and selection are
 * held through savedState, the viewport only in memory.
 */
package de.cyvevia.kmp.traffic.features.traffic

import androidx.lifecycle.SavedStateHandle
import co.touchlab.kermit.Logger
import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.location.GeoCoordinate
import de.cyvevia.kmp.location.GeoCoordinateBounds
import de.cyvevia.kmp.location.LocationManager
import de.cyvevia.kmp.network.RefreshableStoreDataController
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import de.cyvevia.kmp.network.mapSuccess
import de.cyvevia.kmp.traffic.TrafficAnalytics
import de.cyvevia.kmp.traffic.features.UiErrorType
import de.cyvevia.kmp.traffic.repositories.TrafficReport
import de.cyvevia.kmp.traffic.repositories.TrafficRepository
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.saveStateFlowOf
import de.cyvevia.kmp.viewmodel.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * The traffic reports for the map, the ones in the visible part of the map for the list, the
 * selected report, and the text search over them.
 */
@ExperimentalSettingsApi
class TrafficReportsViewModel(
    private val trafficRepository: TrafficRepository,
    savedState: SavedStateHandle,
    private val locationManager: LocationManager,
    private val trackingManager: TrafficAnalytics,
) : ViewModel() {

    private val searchQuery by savedState.saveStateFlowOf("")
    private val selectedId by savedState.saveStateFlowOf<String?>(null)
    /**
     * Null until the map reports its first viewport. Until then the list is not limited to a
     * region.
     */
    private val viewport = MutableStateFlow<GeoCoordinateBounds?>(null)

    // The list shows first without distances, then with them once the device position is known.
    private val deviceLocation = flow { emit(locationManager.currentLocation()) }.onStart { emit(null) }

    /**
     * A change of reports, search text or device location reruns the filter and mapping. Text and
     * location changes do not start a new request.
     */
    private val dataController =
        RefreshableStoreDataController<Unit, ReportItems, UiErrorType>(
            key = Unit,
            getStoreData = {
                combine(trafficRepository.trafficReports(), searchQuery, deviceLocation) { response, query, location ->
                    response.mapSuccess { reports ->
                        ReportItems(reports.filter { it.matches(query) }.map { it.toItem(location) })
                    }
                }
            },
            mapError = { error, _ ->
                if (error != null) {
                    // Only non-null errors are logged. The UI gets ConnectionError for an offline
                    // failure and LoadingError for every other case, including a null error.
                    Logger.e("TrafficReportsViewModel loading failed", error)
                }
                when (error) {
                    is NoConnectionException -> UiErrorType.ConnectionError
                    else -> UiErrorType.LoadingError
                }
            }
        )

    /**
     * Replay 1 gives late subscribers the latest state, and the derived flows below share this one
     * upstream. WhileSubscribed stops it once no one collects.
     */
    private val sharedItems = dataController.state.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    val items: PlatformFlow<UIState<ReportItems, UiErrorType>> = sharedItems.asPlatformFlow()

    val reportsInViewport: PlatformFlow<UIState<ReportItems, UiErrorType>> =
        combine(sharedItems, viewport) { state, bounds ->
            if (bounds == null) {
                state
            } else {
                // Only the data is filtered, while loading and error are kept. Bounds with no
                // report inside give an empty list, not null data.
                state.copy(data = state.data?.let { data ->
                    UIState.Value(ReportItems(data.value.items.filter { bounds.contains(it.latitude, it.longitude) }))
                })
            }
        }.asPlatformFlow()

    /**
     * Null when nothing is selected, or when the id is not among the loaded items, for example
     * after the search hides it.
     */
    val selected: PlatformFlow<ReportItem?> =
        combine(selectedId, sharedItems) { id, state ->
            id?.let { state.data?.value?.items?.firstOrNull { item -> item.id == id } }
        }.asPlatformFlow()

    /**
     * True when the user has selected any street or excluded any report type.
     */
    val filtersAreActivated: PlatformFlow<Boolean> =
        combine(trafficRepository.getSelectedStreetFilter(), trafficRepository.getExcludedTypesFilter()) { streets, types ->
            streets.isNotEmpty() || types.isNotEmpty()
        }.asPlatformFlow()

    fun query(text: String) {
        searchQuery.value = text
    }

    fun select(id: String) {
        selectedId.value = id
    }

    fun closeDetails() {
        selectedId.value = null
    }

    /**
     * Each call posts a new request object, so the data reloads even though the key is always
     * Unit.
     */
    fun refresh() = dataController.refresh(Unit)

    fun updateVisibleMapViewport(south: Double, west: Double, north: Double, east: Double) {
        viewport.value = GeoCoordinateBounds(south, west, north, east)
    }

    fun trackMainScreenStart() = trackingManager.trackMainScreenStart()

    fun trackDetailsScreenView() = trackingManager.trackDetailsScreenView()

    /**
     * A blank query matches every report. Otherwise the trimmed text is searched
     * case-insensitively in streetName, messageOne and shortDesc, so " a9 " matches "A9 north".
     */
    private fun TrafficReport.matches(query: String): Boolean =
        query.isBlank() || listOf(streetName, messageOne, shortDesc).any { it.contains(query.trim(), ignoreCase = true) }

    /**
     * The distance stays null while the device position is unknown, as it is for deviceLocation's
     * first emission.
     */
    private fun TrafficReport.toItem(from: GeoCoordinate?) = ReportItem(
        id = id,
        streetName = streetName,
        shortDesc = shortDesc,
        latitude = location.latitude,
        longitude = location.longitude,
        // distanceTo gives metres; the list shows kilometres.
        distance = from?.distanceTo(location)?.div(METRES_PER_KM),
        type = type,
    )

    companion object {
        private const val METRES_PER_KM = 1000f
    }
}
