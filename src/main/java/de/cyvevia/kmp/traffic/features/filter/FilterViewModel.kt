/*
 * Builds the traffic filter screen's list and passes the user's filter changes back to the
 * repository. Three repository flows are combined: streets grouped by report type, the selected
 * streets and the excluded report types. Each emission rebuilds the full list. The list holds a
 * header, one row per report type, a street header with counts, and the sorted street rows.
 * Clicks, reset and retry only call the repository or the data controller. The list changes when
 * those flows emit again.
 */
package de.cyvevia.kmp.traffic.features.filter

import co.touchlab.kermit.Logger
import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.network.RefreshableStoreDataController
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import de.cyvevia.kmp.network.mapSuccess
import de.cyvevia.kmp.traffic.TrafficAnalytics
import de.cyvevia.kmp.traffic.features.UiErrorType
import de.cyvevia.kmp.traffic.repositories.Street
import de.cyvevia.kmp.traffic.repositories.TrafficReportType
import de.cyvevia.kmp.traffic.repositories.TrafficRepository
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn

@ExperimentalSettingsApi
class FilterViewModel(
    private val repository: TrafficRepository,
    private val analytics: TrafficAnalytics
) : ViewModel() {

    /**
     * Fixed order of the type rows; a type row counts as selected when it is not in the excluded
     * set.
     */
    private val allFilter =
        listOf(
            TrafficReportType.DISORDER,
            TrafficReportType.RADAR,
            TrafficReportType.ROAD_WORK,
            TrafficReportType.TRAFFIC_JAM
        )

    /**
     * The combine lambda runs again whenever any of the three repository flows emits, and its
     * mapping applies to the success value of the street result.
     */
    private val dataController =
        RefreshableStoreDataController<Unit, FilterListItems, UiErrorType>(
            key = Unit,
            getStoreData = {
                combine(
                    repository.streetsGroupedByReport(),
                    repository.getSelectedStreetFilter(),
                    repository.getExcludedTypesFilter()
                ) { streetsRes, selectedStreets, excludedTypes ->

                    streetsRes.mapSuccess { streetsGroupedByReport ->
                        val availableStreets =
                            streetsGroupedByReport
                                .filterNot { (type, _) -> excludedTypes.contains(type) }
                                .flatMap { (_, streets) -> streets }

                        // Selected streets are added even when no report lists them or their type
                        // is excluded, so they stay visible and can be toggled off; distinct
                        // relies on Street equality.
                        val mergedStreets = (availableStreets + selectedStreets).distinct()

                        val streetListItems =
                            mergedStreets
                                .sortedWith(StreetComparator)
                                .mapIndexed { index, street ->
                                    FilterListItem.Street(
                                        title = street.name,
                                        isSelected = selectedStreets.contains(street),
                                        positionInList =
                                        calculateItemPosition(index, mergedStreets.size)
                                    )
                                }

                        // Example: with 3 streets the list is Header, 4 type rows, HeaderStreets,
                        // then 3 street rows, 9 items in total.
                        val items = buildList {
                            add(FilterListItem.Header)
                            addAll(allFilter.mapIndexed { index, type ->
                                FilterListItem.Filter(
                                    filter = type,
                                    isSelected = !excludedTypes.contains(type),
                                    positionInList = calculateItemPosition(index, allFilter.size)
                                )
                            })
                            add(
                                FilterListItem.HeaderStreets(
                                    selectedCount = selectedStreets.size,
                                    totalCount = streetListItems.size
                                )
                            )
                            addAll(streetListItems)
                        }

                        // The list counts as filtered when at least one street is selected or at
                        // least one type is excluded.
                        FilterListItems(
                            items = items,
                            isFiltered = selectedStreets.isNotEmpty() || excludedTypes.isNotEmpty()
                        )
                    }
                }
            },
            mapError =
            handling@{ error, _ ->
                if (error != null) {
                    // Only non-null errors are logged; a null error still maps to LoadingError
                    // below.
                    Logger.e("FilterViewModel loading failed", error)
                }
                return@handling when (error) {
                    is NoConnectionException -> UiErrorType.ConnectionError
                    else -> UiErrorType.LoadingError
                }
            }
        )

    /**
     * Example: size 4 gives Top, Middle, Middle, Bottom, while size 1 gives Single. Empty lists
     * never call this because mapIndexed does not invoke it.
     */
    private fun calculateItemPosition(index: Int, size: Int) = when {
        size == 1 -> FilterItemPosition.Single
        index == 0 -> FilterItemPosition.Top
        index == size - 1 -> FilterItemPosition.Bottom
        else -> FilterItemPosition.Middle
    }

    /**
     * Replay of 1 hands late subscribers the latest state, and WhileSubscribed stops collecting
     * the controller when nobody observes.
     */
    val items: PlatformFlow<UIState<FilterListItems, UiErrorType>> =
        dataController
            .state
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
            .asPlatformFlow()

    /**
     * The id is matched against enum names first, so a street whose id equals a type name would
     * toggle that type; any other id is treated as a street.
     */
    fun click(id: String) {
        val filterType =
            TrafficReportType.values().firstOrNull { type -> type.name == id }

        if (filterType != null) {
            repository.toggleTypeFilter(filterType)
        } else {
            repository.toggleStreetFilter(id)
        }
    }

    fun retry() = dataController.refresh(Unit)

    fun trackFiltersScreenView() {
        analytics.trackFiltersScreenView()
    }

    fun resetFilters() = repository.resetFilter()

    companion object {
        // Streets are ordered by prefix, then number, then suffix; the name is not compared.
        private val StreetComparator: Comparator<Street> =
            compareBy<Street>({ it.prefix }, { it.no }, { it.suffix })
    }
}
