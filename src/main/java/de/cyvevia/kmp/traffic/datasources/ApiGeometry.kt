/*
 * Serializable geometry collection in which the type, the list and each list entry may be null,
 * and all default to null.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiGeometry(
    val type: String? = null,
    val geometries: List<ApiGeometries?>? = null
)
