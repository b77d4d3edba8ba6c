package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * One progressive download; bitrates stay strings, as in the other stream models.
 */
@Serializable
data class ApiProgressiveDownload(
    val bitrateAudio: String? = null,
    val bitrateVideo: String? = null,
    val url: String? = null,
)
