package de.cyvevia.kmp.weather.features.main

/**
 * Stores single forecasts for each day, including an optional text and subheadline.
 */
data class WeatherWeek(
    val weekday: List<WeatherForecast>,
    val text: String?,
    val subheadline: String?
)
