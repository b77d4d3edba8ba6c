/*
 * Holds one day's forecast, with temperatures and rainfall kept as text.
 */
package de.cyvevia.kmp.weather.repositories

data class DayForecast(
    val condition: Condition?,
    val maxTemperature: String,
    val minTemperature: String,
    val rainfall: String,
    val weekday: String,
)
