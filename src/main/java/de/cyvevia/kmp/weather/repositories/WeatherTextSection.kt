/*
 * Groups a headline, optional text entries, and a raw and formatted timestamp.
 */
package de.cyvevia.kmp.weather.repositories

data class WeatherTextSection(
    val headline: String,
    val texts: List<WeatherText>?,
    val timestamp: String,
    val timestampFormatted: String
)
