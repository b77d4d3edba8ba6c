/*
 * Serializable traffic report holding a "bbox"-keyed bounding box, nullable feature entries and
 * optional filters.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiTrafficReport(
    val comment: String? = null,
    val type: String? = null,
    @SerialName("bbox")
    val bBox: List<Float>?,
    val features: List<ApiFeatures?>?,
    val filters: ApiFilter? = null,
)
