/*
 * Serializable headline section holding weather text entries and a raw timestamp; a missing
 * formatted timestamp decodes as empty.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiWeatherTextSection(
    val headline: String,
    val texts: List<ApiWeatherText>,
    val timestamp: String,
    val timestampFormatted: String = "",
)
