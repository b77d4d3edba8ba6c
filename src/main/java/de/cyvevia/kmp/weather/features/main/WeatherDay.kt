package de.cyvevia.kmp.weather.features.main

/**
 * Stores all weather information for a day, including daytime forecasts and a week forecasts.
 */
data class WeatherDay(
    val daytimes: List<WeatherDayPart>,
    val week: WeatherWeek
)
