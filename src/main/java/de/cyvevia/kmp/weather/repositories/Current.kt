/*
 * Holds a station's current condition and its temperature text.
 */
package de.cyvevia.kmp.weather.repositories

class Current(
    val condition: Condition?,
    val station: String,
    val temperature: String,
)
