/*
 * Turns a coordinate or a place name into a flow of loading, success or failure states for a
 * weather forecast. With a coordinate, the forecast is fetched by position first. If the remote
 * reports that location as not found, it falls back to a search by name; without a coordinate, the
 * name search runs directly. Every successful fetch through getWeather stores the returned place
 * name as the last loaded place, and the coordinate/name entry also adds that name to the search
 * history. The parameterless entry repeats the name search whenever the stored last place changes.
 */
package de.cyvevia.kmp.weather.usecases

import com.russhwolf.settings.ExperimentalSettingsApi

import de.cyvevia.kmp.location.GeoCoordinate
import de.cyvevia.kmp.network.AsyncResource
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import de.cyvevia.kmp.network.connectivity.retryWhenConnected
import de.cyvevia.kmp.weather.datasources.RemoteApiException
import de.cyvevia.kmp.weather.repositories.SearchHistoryRepository
import de.cyvevia.kmp.weather.repositories.Weather
import de.cyvevia.kmp.weather.repositories.WeatherForecastRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

@ExperimentalSettingsApi
class WeatherUseCase(
    private val weatherRepository: WeatherForecastRepository,
    private val searchRepository: SearchHistoryRepository,
    private val networkConnectivity: NetworkConnectivity
) {

    /**
     * Updates the forecast for the given [locationPos]
     * If the coordinate not found the location will
     * be searched by name
     */
    fun weatherForecast(locationPos: GeoCoordinate?, locationName: String?): Flow<AsyncResource<WeatherResponse>> {
        // Only resources whose data carries a non-empty location name are added to the history;
        // every resource is still passed on to the collector unchanged.
        return loadWeatherForecast(locationPos, locationName)
                .onEach { resource ->
                    val name = resource.dataOrNull()?.weather?.location?.name
                    if (!name.isNullOrEmpty()) {
                        searchRepository.addToHistory(name)
                    }
                }
    }

    /**
     * transformLatest cancels the load for the previous place as soon as a new name arrives, and
     * distinctUntilChanged keeps a repeated name from restarting the load.
     */
    fun weatherForecast(): Flow<AsyncResource<WeatherResponse>> {
        // load forecast with last loaded place
        return searchRepository
                .lastLoadedPlaceAsync
                .distinctUntilChanged()
                .transformLatest { locationName -> emitAll(loadWeatherForecast(null, locationName)) }
    }

    internal fun loadWeatherForecast(locationPos: GeoCoordinate?, locationName: String?): Flow<AsyncResource<WeatherResponse>> {
        return if (locationPos != null) {
            weatherByLocation(locationPos, locationName)
        } else {
            // A null name becomes empty, which queryWeather turns into a NoLocationException
            // failure without calling the repository.
            queryWeather(locationName ?: "")
        }
    }

    private fun queryWeather(locationName: String): Flow<AsyncResource<WeatherResponse.Search>> {
        return flow<AsyncResource<WeatherResponse.Search>> {
            // Checked inside the flow builder, so the missing name reaches the collector as a
            // Failed value rather than as a thrown exception.
            if (locationName.isEmpty()) {
                emit(AsyncResource.Failed(NoLocationException()))
                return@flow
            }
            emit(AsyncResource.Loading)
            val weather = getWeather(locationName)
            emit(AsyncResource.Success(WeatherResponse.Search(weather)))
        }
                .retryWhenConnected(networkConnectivity)
                .catch { e -> emit(AsyncResource.Failed(e)) }
    }

    private fun weatherByLocation(locationPos: GeoCoordinate, locationName: String?): Flow<AsyncResource<WeatherResponse>> {
        return flow<AsyncResource<WeatherResponse>> {
            emit(AsyncResource.Loading)
            // The query sent to the repository is the coordinate's rounded string form, not the
            // place name.
            val weather = getWeather(locationPos.toRoundedString())
            emit(AsyncResource.Success(WeatherResponse.Location(weather)))
        }
                .retryWhenConnected(networkConnectivity)
                .catch { e ->
                    // fall back to a search by name when the coordinate is unknown
                    if (e is RemoteApiException.LocationNotFoundException) {
                        // The fallback search brings its own retry and catch, so its errors also
                        // arrive as Failed values instead of escaping this catch.
                        emitAll(queryWeather(locationName ?: ""))
                    } else {
                        emit(AsyncResource.Failed(e))
                    }
                }
    }

    internal suspend fun getWeather(query: String): Weather {
        val weather = weatherRepository.fetchForecast(query)
        // An empty name leaves the previous last loaded place untouched, so the parameterless flow
        // never receives an empty name from here.
        if (weather.location.name.isNotEmpty()) {
            searchRepository.lastLoadedPlace = weather.location.name
        }
        return weather
    }
}
