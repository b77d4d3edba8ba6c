/*
 * Serializable record of two strings, icon and text; neither has a default, so decoding needs
 * both.
 */
package de.cyvevia.kmp.weather.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiCondition (
    val icon: String,
    val text: String
)
