package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.Serializable

/**
 * A live stream of the config; missing keys decode as null.
 */
@Serializable
data class ApiStream(
    val title: String? = null,
    val id: String? = null,
    val url: String? = null,
    val tag: String? = null,
    val imgUrl: String? = null,
    val infoText: String? = null,
)
