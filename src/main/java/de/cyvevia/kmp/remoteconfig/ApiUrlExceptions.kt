/*
 * Serializable holder pairing nullable lists of regex strings and URLs, both defaulting to null.
 */
package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class ApiUrlExceptions(
    val regex: List<String?>? = null, val urls: List<String?>? = null
)
