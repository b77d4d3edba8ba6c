/*
 * The subtype, Search or Location, tells callers which path produced the possibly null weather.
 */
package de.cyvevia.kmp.weather.usecases

import de.cyvevia.kmp.weather.repositories.Weather

sealed class WeatherResponse(val weather: Weather? = null) {
    class Search(weather: Weather?) : WeatherResponse(weather)
    class Location(weather: Weather?) : WeatherResponse(weather)
}
