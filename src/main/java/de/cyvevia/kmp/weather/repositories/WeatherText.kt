/*
 * Pairs a subheadline with its body text as one entry of a section.
 */
package de.cyvevia.kmp.weather.repositories

data class WeatherText(
    val subheadline: String,
    val text: String
)
