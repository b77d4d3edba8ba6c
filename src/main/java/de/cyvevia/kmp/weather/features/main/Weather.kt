/*
 * Converts repository forecast models into this package's reduced UI models; the public Forecast
 * and Today mappers delegate to private per-day and per-daytime mappers and drop absent entries.
 */
package de.cyvevia.kmp.weather.features.main

import de.cyvevia.kmp.weather.repositories.DayForecast
import de.cyvevia.kmp.weather.repositories.DaytimeForecast
import de.cyvevia.kmp.weather.repositories.Forecast
import de.cyvevia.kmp.weather.repositories.Today

/**
 * Maps forecast data to a list of reduced forecasts, see WeatherForecast.
 */
fun Forecast.map(): List<WeatherForecast> {
    // The order is tomorrow then overmorrow, and a null day is skipped, so the list holds zero to
    // two forecasts.
    return listOfNotNull(tomorrow?.map(), overmorrow?.map())
}

/**
 * Maps daytime forecasts to a list of reduced daytime forecasts, see WeatherDayPart.
 */
fun Today.map(): List<WeatherDayPart> {
    // Parts keep the order morning, noon, evening, night, and missing parts are left out rather
    // than kept as gaps.
    return listOfNotNull(
        morning?.map(WeatherDaytime.MORNING),
        noon?.map(WeatherDaytime.NOON),
        evening?.map(WeatherDaytime.EVENING),
        night?.map(WeatherDaytime.NIGHT)
    )
}

private fun DayForecast.map(): WeatherForecast {
    // A null condition gives null text and icon while the other fields still map.
    return WeatherForecast(
        text = condition?.text,
        icon = condition?.icon,
        weekday = weekday,
        maxTemperature = maxTemperature,
        minTemperature = minTemperature,
        rainfall = rainfall,
    )
}

private fun DaytimeForecast.map(day: WeatherDaytime): WeatherDayPart {
    return WeatherDayPart(
        daytime = day,
        temperature = temperature,
        text = condition?.text,
        icon = condition?.icon,
        humidity = rainfall
    )
}
