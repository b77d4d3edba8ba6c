/*
 * Serializable filter settings, all nullable and defaulting to null; the filter property maps to
 * key t and minRPI to key minPRI.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiFilter(
    @SerialName("t")
    val filter: String? = null,
    @SerialName("minPRI")
    val minRPI: String? = null,
    val maxStreetType: String? = null
)
