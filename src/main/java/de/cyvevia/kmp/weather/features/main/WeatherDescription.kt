package de.cyvevia.kmp.weather.features.main

/**
 * Mostly current weather information.
 */
data class WeatherDescription(
    val temperature: String,
    val text: String,
    val icon: String,
    val station: String
)
