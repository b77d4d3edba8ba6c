package de.cyvevia.kmp.weather.features.main

/**
 * Stores the last selected places.
 */
data class LastPlaces(val names: List<String>)
