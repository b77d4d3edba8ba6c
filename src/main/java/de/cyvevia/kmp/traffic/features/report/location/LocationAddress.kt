/*
 * Holds a geographic point together with its address text as one value.
 */
package de.cyvevia.kmp.traffic.features.report.location

data class LocationAddress(
    val latitude: Double,
    val longitude: Double,
    val address: String
)
