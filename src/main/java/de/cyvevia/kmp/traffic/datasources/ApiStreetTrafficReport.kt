/*
 * Serializable response wrapper that reads the JSON key "data" into report, which defaults to
 * null; result has no default, so decoding needs it present.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiStreetTrafficReport(
    @SerialName("data")
    val report: TrafficStreetData? = null,
    val result: Boolean
)
