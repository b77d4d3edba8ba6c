/*
 * Converts the API weather tree into repository models, starting from mapWeather and descending
 * through one private map extension per type. Each nullable child goes through ?.map(), so a
 * missing API part stays null in the result instead of failing. Strings are copied across
 * unchanged, with no parsing or formatting. Condition is mapped the same way wherever it appears,
 * in current, daily and daytime forecasts.
 */
package de.cyvevia.kmp.weather.repositories

import de.cyvevia.kmp.weather.datasources.ApiCondition
import de.cyvevia.kmp.weather.datasources.ApiCurrent
import de.cyvevia.kmp.weather.datasources.ApiDayForecast
import de.cyvevia.kmp.weather.datasources.ApiDaytimeForecast
import de.cyvevia.kmp.weather.datasources.ApiForecast
import de.cyvevia.kmp.weather.datasources.ApiLocation
import de.cyvevia.kmp.weather.datasources.ApiToday
import de.cyvevia.kmp.weather.datasources.ApiWeather
import de.cyvevia.kmp.weather.datasources.ApiWeatherText
import de.cyvevia.kmp.weather.datasources.ApiWeatherTextSection

/**
 * The only public entry point; the private extensions below are reachable only through it.
 */
fun ApiWeather.mapWeather(): Weather = Weather(
    location = this.location.map(),
    text = this.text.map()
)

private fun ApiCondition.map(): Condition = Condition(
    icon = this.icon,
    text = this.text
)

private fun ApiCurrent.map(): Current = Current(
    condition = this.condition?.map(),
    station = this.station,
    temperature = this.temperature
)

private fun ApiDayForecast.map(): DayForecast = DayForecast(
    condition = this.condition?.map(),
    maxTemperature = this.maxTemperature,
    minTemperature = this.minTemperature,
    rainfall = this.rainfall,
    weekday = this.weekday
)

private fun ApiDaytimeForecast.map(): DaytimeForecast = DaytimeForecast(
    condition = this.condition?.map(),
    rainfall = this.rainfall,
    temperature = this.temperature
)

private fun ApiForecast.map(): Forecast = Forecast(
    today = this.today?.map(),
    tomorrow = this.tomorrow?.map(),
    overmorrow = this.overmorrow?.map()
)

private fun ApiLocation.map(): Location = Location(
    current = this.current?.map(),
    forecast = this.forecast?.map(),
    name = this.name
)

/**
 * The outer map is the standard list map, and it applies ApiWeatherText.map to each entry, so the
 * order of the texts is kept.
 */
private fun ApiWeatherTextSection.map(): WeatherTextSection = WeatherTextSection(
    headline = this.headline,
    texts = this.texts.map { it.map() },
    timestamp = this.timestamp,
    timestampFormatted = this.timestampFormatted
)

private fun ApiWeatherText.map(): WeatherText = WeatherText(
    subheadline = this.subheadline,
    text = this.text
)

/**
 * Each daytime slot is mapped on its own, so Today can hold some slots filled and others null.
 */
private fun ApiToday.map(): Today = Today(
    morning = this.morning?.map(),
    noon = this.noon?.map(),
    evening = this.evening?.map(),
    night = this.night?.map()
)
