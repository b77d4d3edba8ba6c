/*
 * Serializable subtitle model; url defaults to null when absent, whereas type declares no default
 * value.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiSubtitles(
    val type: String?,
    val url: String? = null,
)
