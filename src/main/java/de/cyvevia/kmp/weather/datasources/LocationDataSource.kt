/*
 * Persists the last loaded place and a search history in observable settings, exposing each both
 * as a read-write property and as a Flow that emits when the stored value changes.
 */
package de.cyvevia.kmp.weather.datasources

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import com.russhwolf.settings.string
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@ExperimentalSettingsApi
class LocationDataSource(private val settings: ObservableSettings) {
    companion object {
        private const val LAST_PLACE = "last.place.list"
        private const val PLACES_LIST = "place.list"
        private const val DEFAULT_PLACE = "Leipzig"
    }
    var lastLoadedPlace: String by settings.string(LAST_PLACE, DEFAULT_PLACE)
    val lastLoadedPlaceAsync: Flow<String> = settings.getStringFlow(LAST_PLACE, DEFAULT_PLACE)
    /**
     * History is stored as one comma-joined string: ["Leipzig","Halle"] is saved as
     * "Leipzig,Halle" and split back on read, and a missing key yields an empty list.
     */
    var searchHistory: List<String>
        get() = settings.getStringOrNull(PLACES_LIST)?.split(',') ?: emptyList()
        set(value) = settings.putString(PLACES_LIST, value.joinToString(","))
    val searchHistoryAsync: Flow<List<String>> = settings.getStringOrNullFlow(PLACES_LIST).map { it?.split(',') ?: emptyList() }
}
