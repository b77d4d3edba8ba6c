/*
 * Serializable feature record whose id, geometry, type and properties all default to null when
 * absent from the input.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiFeatures(
    val id: String? = null,
    val geometry: ApiGeometry? = null,
    val type: String? = null,
    val properties: ApiProperties? = null,
)
