/*
 * Reads, observes and writes the search history and last loaded place through LocationDataSource.
 * It keeps no state of its own: every getter reads the data source again.
 */
package de.cyvevia.kmp.weather.repositories

import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.weather.datasources.LocationDataSource
import kotlinx.coroutines.flow.Flow

@ExperimentalSettingsApi
class SearchHistoryRepository(private val locationDataSource: LocationDataSource) {

    companion object {
        private const val MAX_PLACES = 5
    }

    val searchHistoryAsync: Flow<List<String>> get() = locationDataSource.searchHistoryAsync

    val searchHistory: List<String> get() = locationDataSource.searchHistory

    val lastLoadedPlaceAsync: Flow<String> get() = locationDataSource.lastLoadedPlaceAsync

    var lastLoadedPlace: String
        get() = locationDataSource.lastLoadedPlace
        set(value) {
            locationDataSource.lastLoadedPlace = value
        }

    // Moves the name to the front of the history and keeps at most MAX_PLACES entries.
    fun addToHistory(name: String) {
        // Blank names are ignored, so searches made only of whitespace never enter the history.
        if (name.isBlank()) return
        // With history [A,B,C,D,E], adding F gives [F,A,B,C,D,E], then take(5) drops E. Adding C
        // instead gives [C,A,B,D,E].
        locationDataSource.searchHistory = locationDataSource.searchHistory.toMutableList().apply {
            remove(name)
            add(0, name)
        }.take(MAX_PLACES)
    }
}
