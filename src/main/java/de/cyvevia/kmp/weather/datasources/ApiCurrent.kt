/*
 * Serializable record pairing a nullable condition with station and temperature, where temperature
 * is kept as a string.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiCurrent(
    val condition: ApiCondition?,
    val station: String,
    val temperature: String
)
