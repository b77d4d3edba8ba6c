/*
 * Turns user actions into weather requests, finds the device position when a request names no
 * place, and exposes forecast state, warnings and one-shot events as platform flows. Actions emit
 * into weatherRequest. _data takes the latest request, resolves it through requestLocation,
 * streams the use case forecast through mapWeather, and turns errors into WeatherErrorType via
 * Throwable.map. requestLocation may emit warnings, a GPS-enable request and the location-loading
 * flag along the way. weatherQuery and shouldShowEnableServiceDialog are shared state that both
 * the public actions and requestLocation read or write.
 */
package de.cyvevia.kmp.weather.features.main

import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.location.GeoCoordinate
import de.cyvevia.kmp.location.LocationManager
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.network.asyncResourceToUIState
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import de.cyvevia.kmp.network.mapSuccess
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.viewModelScope
import de.cyvevia.kmp.weather.WeatherAnalytics
import de.cyvevia.kmp.weather.datasources.RemoteApiException
import de.cyvevia.kmp.weather.repositories.SearchHistoryRepository
import de.cyvevia.kmp.weather.repositories.Weather
import de.cyvevia.kmp.weather.usecases.NoLocationException
import de.cyvevia.kmp.weather.usecases.WeatherResponse
import de.cyvevia.kmp.weather.usecases.WeatherUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withTimeoutOrNull

@ExperimentalSettingsApi
class WeatherViewModel(
    private val weatherUseCase: WeatherUseCase,
    private val repository: SearchHistoryRepository,
    private val locationMan: LocationManager,
    private val analytics: WeatherAnalytics,
) : ViewModel() {

    /**
     * Each of these flows buffers one value and drops the oldest on overflow, so tryEmit from
     * non-suspending code never fails. Having no replay, a value emitted while nothing collects is
     * lost.
     */
    private val _warnings = MutableSharedFlow<WeatherErrorType>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _requestEnableGps = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _navigateToSearch = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Null requests are allowed here but filtered out before they reach _data.
     */
    private val weatherRequest = MutableSharedFlow<WeatherRequest?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _isRequestingLocation = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private data class WeatherRequest(
        val locationPos: GeoCoordinate?,
        val locationName: String?,
    )

    /**
     * Holds the last search text. requestLocation uses it as the fallback place name, ahead of the
     * newest search history entry.
     */
    private val weatherQuery = MutableStateFlow<String?>(null)

    val isRequestingLocation: PlatformFlow<Boolean> = _isRequestingLocation.asPlatformFlow()
    val navigateToSearch: PlatformFlow<Unit> = _navigateToSearch.asPlatformFlow()
    val requestEnableGps: PlatformFlow<Unit> = _requestEnableGps.asPlatformFlow()

    /**
     * Only the first failed location request asks to enable the service; later ones emit a
     * LocationAccessDenied warning instead.
     */
    private var shouldShowEnableServiceDialog = true

    /**
     * transformLatest cancels a running location lookup or forecast as soon as a newer request
     * arrives. shareIn with replay 1 lets data and locationName share one upstream and both see
     * the latest state.
     */
    private val _data = weatherRequest
            .filterNotNull()
            .transformLatest { request ->
                val result = requestLocation(request)
                emitAll(weatherUseCase.weatherForecast(result.locationPos, result.locationName)
                        .mapSuccess {
                            mapWeather(it)
                        }
                )
            }.flowOn(Dispatchers.Default)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)
            .asyncResourceToUIState { e, _ ->
                if (e != null) {
                    analytics.error(e)
                    e.map()
                } else null
            }

    val data: PlatformFlow<UIState<WeatherData, WeatherErrorType>> = _data.asPlatformFlow()

    val warnings: PlatformFlow<WeatherErrorType> = _warnings.asPlatformFlow()

    val lastPlaces: PlatformFlow<LastPlaces> = repository.searchHistoryAsync
            .map { LastPlaces(it) }.asPlatformFlow()

    /**
     * Becomes false after the first permission result and is never reset.
     */
    var shouldAskForPermission: Boolean = true
        private set // Allow write access only within this class.

    // While a searched place is loading or failed, the query is shown instead of the loaded name.
    val locationName: PlatformFlow<String> = combine(_data, weatherQuery) { state, query ->
        if (query.isNullOrEmpty() || !state.isLoading && state.error == null) {
            state.data?.value?.name ?: ""
        } else {
            query
        }
    }.asPlatformFlow()

    /**
     * Independent of weatherRequest: it uses the use case's no-argument forecast, and its errors
     * are mapped but not sent to analytics.
     */
    val weatherForecast: PlatformFlow<UIState<WeatherData, WeatherErrorType>> = weatherUseCase.weatherForecast()
            .mapSuccess { weather ->
                mapWeather(weather)
            }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)
            .asyncResourceToUIState { e, _ ->
                e?.map()
            }
            .asPlatformFlow()

    fun showSearch() {
        _navigateToSearch.tryEmit(Unit)
    }

    /**
     * Granted sends no name, so requestLocation resolves the device position. Denied sends the
     * newest history entry, or null when history is empty.
     */
    fun onLocationPermissionResult(granted: Boolean) {
        shouldAskForPermission = false
        weatherRequest.tryEmit(WeatherRequest(null, if (granted) null else repository.searchHistory.firstOrNull()))
    }

    /**
     * The loading flag is cleared and the query stored before emitting, so locationName shows the
     * query right away.
     */
    fun search(query: String) {
        _isRequestingLocation.tryEmit(false)
        weatherQuery.value = query
        weatherRequest.tryEmit(WeatherRequest(null, query))
    }

    /**
     * With permission, an empty request makes requestLocation fetch the current position.
     */
    fun refreshMyLocation() {
        if (locationMan.hasLocationPermission.not()) {
            _warnings.tryEmit(WeatherErrorType.LocationAccessDenied)
        } else {
            weatherRequest.tryEmit(WeatherRequest(null, null))
        }
    }

    fun trackMainScreenView() {
        analytics.trackMainScreenView()
    }

    fun trackSearchScreenView() {
        analytics.trackSearchScreenView()
    }

    // -- helper --

    private suspend fun requestLocation(request: WeatherRequest): WeatherRequest {
        //LocationManager not needed
        if (request.locationPos != null || request.locationName != null) {
            // A request that already has a position or a name skips all location handling.
            return request
        }

        // Fallback name for every path below, so the forecast can still use a place when no
        // position is found.
        val last = weatherQuery.value ?: repository.searchHistory.firstOrNull()
        if (locationMan.hasLocationPermission.not()) {
            // -> Can't request location.
            return WeatherRequest(null, last)
        }

        // Permission is held but the location can't be requested right now.
        if (locationMan.canRequestLocation.not()) {
            if (shouldShowEnableServiceDialog){
                shouldShowEnableServiceDialog = false
                _requestEnableGps.tryEmit(Unit)
            } else {
                _warnings.tryEmit(WeatherErrorType.LocationAccessDenied)
            }
            return WeatherRequest(null, last)
        }

        // finally clears the flag even when transformLatest cancels this lookup or currentLocation
        // throws.
        return try {
            _isRequestingLocation.tryEmit(true)
            // After 4000 ms the lookup gives up with null. The request then carries only the
            // fallback name and a LocationServiceFailed warning is emitted.
            val pos = withTimeoutOrNull(4000) {
                locationMan.currentLocation()
            }
            if(pos == null) {
                 _warnings.tryEmit(WeatherErrorType.LocationServiceFailed)
            }
            WeatherRequest(pos, last)
        } finally {
            _isRequestingLocation.tryEmit(false)
        }
    }

    /**
     * Missing fields become empty strings or lists. The week text and subheadline come from the
     * last entry of texts. The final flag is true only for WeatherResponse.Location.
     */
    private fun mapWeather(data: WeatherResponse): WeatherData {
        val weather: Weather? = data.weather
        val dayForecast = weather?.location?.forecast?.today?.map() ?: listOf()
        val weekForecast = weather?.location?.forecast?.map() ?: listOf()
        val weatherDescription = WeatherDescription(
                weather?.location?.current?.temperature ?: "",
                weather?.location?.current?.condition?.text ?: "",
                weather?.location?.current?.condition?.icon ?: "",
                weather?.location?.current?.station ?: "")

        return WeatherData(
            weather?.location?.name ?: "",
            WeatherDay(dayForecast, WeatherWeek(weekForecast, weather?.text?.texts?.lastOrNull()?.text, weather?.text?.texts?.lastOrNull()?.subheadline)),
                weatherDescription,
                data is WeatherResponse.Location
        )
    }

    /**
     * Any exception type not listed falls back to ApiError.
     */
    private fun Throwable.map(): WeatherErrorType {
        return when (this) {
            is NoConnectionException -> WeatherErrorType.NoConnection
            is RemoteApiException.LocationNotFoundException -> WeatherErrorType.LocationNotFound
            is NoLocationException -> WeatherErrorType.LocationAccessDenied
            else -> WeatherErrorType.ApiError
        }
    }
}
