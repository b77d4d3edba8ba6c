package de.cyvevia.kmp.traffic.features.report.location

import de.cyvevia.kmp.location.GeoCoordinate
import de.cyvevia.kmp.location.LocationManager
import de.cyvevia.kmp.location.geocoder.ReverseGeoCoder
import de.cyvevia.kmp.viewmodel.PlatformStateFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformStateFlow
import de.cyvevia.kmp.viewmodel.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The place for a traffic report: the centre of the map is looked up as a street address, and the
 * user takes it over with [select].
 */
class LocationPickerViewModel(
    private val reverseGeoCoder: ReverseGeoCoder,
    private val locationResolver: LocationManager,
) : ViewModel() {

    private val _state = MutableStateFlow<LocationPickerState?>(null)
    val state: PlatformStateFlow<LocationPickerState?> = _state.asPlatformStateFlow()

    private val _error = MutableStateFlow<LocationPickerError?>(null)
    val error: PlatformStateFlow<LocationPickerError?> = _error.asPlatformStateFlow()

    private var lookup: Job? = null

    /** The place to start at: the preselected one, else the device position (null if unknown). */
    suspend fun startLocation(latitude: Double?, longitude: Double?): GeoCoordinate? =
        if (latitude != null && longitude != null) GeoCoordinate(latitude, longitude) else locationResolver.currentLocation()

    /** The map came to rest with this place in its centre. */
    fun locationChanged(latitude: Double, longitude: Double) {
        lookup?.cancel()
        lookup = viewModelScope.launch {
            val address = reverseGeoCoder.streetAddress(latitude, longitude)
            if (address == null) {
                _state.value = null
                _error.value = LocationPickerError.NoStreetFound
            } else {
                _error.value = null
                _state.value = LocationPickerState.LocationParsed(LocationAddress(latitude, longitude, address))
            }
        }
    }

    /** Takes over the address found last; without one nothing happens. */
    fun select() {
        (_state.value as? LocationPickerState.LocationParsed)?.let {
            _state.value = LocationPickerState.LocationSelected(it.locationAddress)
        }
    }
}
