/*
 * Defines the serializable body of a traffic report, with JSON keys renamed through SerialName.
 */
package de.cyvevia.kmp.traffic.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReportBody(
    @SerialName("types")
    val type: String,
    @SerialName("lat")
    val latitude: Int,
    @SerialName("lon")
    val longitude: Int,
    val text: String,
    @SerialName("telephone")
    val phoneNumber: String,
    val reporter: String,
    val direction: Int,
    val secret: String
)
