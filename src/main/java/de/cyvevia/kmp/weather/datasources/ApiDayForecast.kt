/*
 * Models one day's forecast for kotlinx.serialization, keeping temperatures, rainfall and weekday
 * as the raw strings received.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Condition accepts a JSON null, while the four string fields must hold non-null values to decode.
 */
@Serializable
data class ApiDayForecast(
    @SerialName("condition")
    val condition: ApiCondition?,
    @SerialName("maxTemperature")
    val maxTemperature: String,
    @SerialName("minTemperature")
    val minTemperature: String,
    @SerialName("rainfall")
    val rainfall: String,
    @SerialName("weekday")
    val weekday: String,
)
