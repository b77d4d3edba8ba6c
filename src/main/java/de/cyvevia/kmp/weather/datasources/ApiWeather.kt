/*
 * Deserializes a weather response that requires both a location and a text section.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiWeather(
    val location: ApiLocation,
    val text: ApiWeatherTextSection,
)
