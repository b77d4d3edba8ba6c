/*
 * Serializable weather text entry; when input omits subheadline, it decodes as an empty string.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiWeatherText(
    val subheadline: String = "",
    val text: String,
)
