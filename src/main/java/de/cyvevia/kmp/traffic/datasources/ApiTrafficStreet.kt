/*
 * Serializable per-street record whose message count defaults to zero when absent.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiTrafficStreet(
    val msgCount: Int = 0,
    val street: String? = null,
    val subtypes: Subtypes? = null
)
