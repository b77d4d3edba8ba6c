/*
 * A serializable location record: a required name plus nullable current conditions and forecast.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiLocation(
    val current: ApiCurrent?,
    val forecast: ApiForecast?,
    val name: String
)
