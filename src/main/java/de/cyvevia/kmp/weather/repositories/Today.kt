/*
 * Splits today's forecast into four daytime slots, any of which may be missing.
 */
package de.cyvevia.kmp.weather.repositories

data class Today(
    val morning: DaytimeForecast?,
    val noon: DaytimeForecast?,
    val evening: DaytimeForecast?,
    val night: DaytimeForecast?,
)
