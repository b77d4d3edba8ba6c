package de.cyvevia.kmp.weather.features.main

/**
 * Defines all daytimes of the weather API.
 */
enum class WeatherDaytime(val time: String) {
    MORNING("06:00"),
    NOON("12:00"),
    EVENING("18:00"),
    /**
     * Unlike the other daytimes, night holds a label rather than a clock time.
     */
    NIGHT("night")
}
