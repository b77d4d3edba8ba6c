/*
 * Holds the forecast for one part of a day, kept as text.
 */
package de.cyvevia.kmp.weather.repositories

data class DaytimeForecast(
    val condition: Condition?,
    val rainfall: String,
    val temperature: String,
)
