package de.cyvevia.kmp.weather.features.main

/**
 * Stores all required data to render the weather UI.
 */
data class WeatherData(
    val name: String,
    val weatherDay: WeatherDay,
    val weatherDescription: WeatherDescription,
    val isGps: Boolean = false
)
