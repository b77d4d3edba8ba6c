/*
 * Decodes one forecast entry with a condition that may be JSON null, keeping rainfall and
 * temperature as raw strings.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiDaytimeForecast(
    @SerialName("condition")
    val condition: ApiCondition?,
    @SerialName("rainfall")
    val rainfall: String,
    @SerialName("temperature")
    val temperature: String,
)
