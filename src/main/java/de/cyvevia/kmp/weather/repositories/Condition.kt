package de.cyvevia.kmp.weather.repositories

/**
 * The weather condition of a forecast: the API's icon code and its display text.
 */
data class Condition(
    val icon: String,
    val text: String,
)
