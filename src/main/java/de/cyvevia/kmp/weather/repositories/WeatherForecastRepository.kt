/*
 * Loads the weather for a location string through an in-memory Store keyed by that string, whose
 * fetcher calls the data source and maps the result to Weather. fetchForecast is the only entry
 * point and asks the store for a cached or fetched value on a background dispatcher.
 */
package de.cyvevia.kmp.weather.repositories

import com.dropbox.kmp.external.store4.Fetcher
import com.dropbox.kmp.external.store4.MemoryPolicy
import com.dropbox.kmp.external.store4.StoreBuilder
import com.dropbox.kmp.external.store4.get

import de.cyvevia.kmp.weather.datasources.WeatherDataSource

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherForecastRepository(private val weatherDataSource: WeatherDataSource) {

    // Cached for five minutes after each fetch from the data source.
    private val weatherStore = StoreBuilder.from(
        Fetcher.of { location: String ->
            weatherDataSource.getWeatherForLocation(location).mapWeather()
        }
    ).cachePolicy(
        MemoryPolicy.builder<String, Weather>()
            .setExpireAfterWrite(5.minutes)
            .build()
    ).build()

    /**
     * Must be called from a coroutine; the caller suspends while the lookup runs on
     * Dispatchers.Default, and any fetch failure surfaces here.
     */
    suspend fun fetchForecast(location: String): Weather = withContext(Dispatchers.Default) {
        return@withContext weatherStore.get(location)
    }

}
