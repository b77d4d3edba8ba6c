/*
 * Deserializes one day's forecast into four nullable slots; their JSON keys are clock times,
 * except night, which keeps its property name.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiToday(
    @SerialName("18:00")
    val evening: ApiDaytimeForecast?,
    @SerialName("06:00")
    val morning: ApiDaytimeForecast?,
    val night: ApiDaytimeForecast?,
    @SerialName("12:00")
    val noon: ApiDaytimeForecast?,
)
