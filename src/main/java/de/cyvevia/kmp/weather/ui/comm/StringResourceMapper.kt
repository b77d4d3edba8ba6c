/*
 * Each mapper is a when expression without an else branch, so it must list every enum constant to
 * compile. Adding a constant to WeatherErrorType or WeatherDaytime therefore stops the build until
 * it gets a resource here.
 */
package de.cyvevia.kmp.weather.ui.comm

import de.cyvevia.kmp.weather.features.main.WeatherDaytime
import de.cyvevia.kmp.weather.features.main.WeatherErrorType
import de.cyvevia.kmp.weather.ui.R

/**
 * Convert weather enums to string and drawable resource ids.
 */

fun WeatherErrorType.text() = when (this) {
    WeatherErrorType.NoConnection -> R.string.error_no_internet_connection_weather
    WeatherErrorType.ApiError -> R.string.error_api_weather
    WeatherErrorType.LocationNotFound -> R.string.error_location_not_found
    WeatherErrorType.LocationAccessDenied -> R.string.error_location_access_denied
    WeatherErrorType.LocationServiceFailed -> R.string.error_location_service_failed
}

/**
 * LocationAccessDenied and LocationServiceFailed share the activate-location hint image, so only
 * their texts tell them apart.
 */
fun WeatherErrorType.image() = when (this) {
    WeatherErrorType.NoConnection -> R.drawable.wtm_ic_noconnection
    WeatherErrorType.ApiError -> R.drawable.wtm_ic_error
    WeatherErrorType.LocationNotFound -> R.drawable.wtm_ic_locationnotfound
    WeatherErrorType.LocationAccessDenied -> R.drawable.wtm_ic_activate_location_hint
    WeatherErrorType.LocationServiceFailed -> R.drawable.wtm_ic_activate_location_hint
}

/**
 * Returns an Android string resource id for the daytime label, not the resolved text.
 */
fun WeatherDaytime.text() = when (this) {
    WeatherDaytime.MORNING -> R.string.morning
    WeatherDaytime.NOON -> R.string.at_noon
    WeatherDaytime.EVENING -> R.string.evening
    WeatherDaytime.NIGHT -> R.string.at_night
}
