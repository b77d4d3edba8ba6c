/*
 * Top-level result: a location that is always present and optional text.
 */
package de.cyvevia.kmp.weather.repositories

data class Weather(
    val location: Location,
    val text: WeatherTextSection?,
)
