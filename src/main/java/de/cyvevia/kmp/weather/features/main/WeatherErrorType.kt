package de.cyvevia.kmp.weather.features.main

/**
 * Defines which errors could occur.
 */
enum class WeatherErrorType {
    NoConnection,
    ApiError,
    LocationNotFound,
    LocationAccessDenied,
    LocationServiceFailed
}
