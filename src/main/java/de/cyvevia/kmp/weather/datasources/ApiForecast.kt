/*
 * Holds today's, tomorrow's and overmorrow's forecasts, each nullable, decoded through
 * kotlinx.serialization.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiForecast(
    val overmorrow: ApiDayForecast?,
    val today: ApiToday?,
    val tomorrow: ApiDayForecast?
)
