package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.Serializable

/**
 * Shortcut to Livestreams
 */
@Serializable
data class ApiStreamShortcut(
    val tag: String? = null,
    val title: String? = null, val color: String? = null
)
