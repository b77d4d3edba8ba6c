package de.cyvevia.kmp.weather.features.main

/**
 * Reduced forecast for a single day.
 */
data class WeatherForecast(
    val text: String?,
    val icon: String?,
    val maxTemperature: String,
    val minTemperature: String,
    val rainfall: String,
    val weekday: String
)
