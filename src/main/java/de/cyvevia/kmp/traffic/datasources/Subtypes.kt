/*
 * Serializable holder for a trafficJam count that defaults to zero when the field is absent.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable

@Serializable
data class Subtypes (
    val trafficJam : Int = 0
)
