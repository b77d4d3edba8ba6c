package de.cyvevia.kmp.weather.features.main

/**
 * Stores weather information for a part of the day.
 */
data class WeatherDayPart(
    val daytime: WeatherDaytime,
    val temperature: String,
    val text: String?,
    val icon: String?,
    val humidity: String
)
