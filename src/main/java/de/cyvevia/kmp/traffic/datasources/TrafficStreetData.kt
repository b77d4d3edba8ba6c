/*
 * Deserializes three ApiTrafficStreet lists under keys TBL, TBS and TST; each absent key leaves
 * its list null.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrafficStreetData(
    @SerialName("TBL") val radar: List<ApiTrafficStreet>? = null,
    @SerialName("TBS") val roadworks: List<ApiTrafficStreet>? = null,
    @SerialName("TST") val disorder: List<ApiTrafficStreet>? = null,
)
