/*
 * Groups today's split forecast with the daily forecasts for the next two days.
 */
package de.cyvevia.kmp.weather.repositories

data class Forecast(
    val today: Today?,
    val tomorrow: DayForecast?,
    val overmorrow: DayForecast?,
)
