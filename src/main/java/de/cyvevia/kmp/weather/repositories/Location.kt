/*
 * Pairs a place name with its current weather and forecast, each possibly missing.
 */
package de.cyvevia.kmp.weather.repositories

data class Location(
    val current: Current?,
    val forecast: Forecast?,
    val name: String,
)
