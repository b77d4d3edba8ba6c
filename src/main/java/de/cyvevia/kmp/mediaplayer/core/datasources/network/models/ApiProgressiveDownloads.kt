package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * Progressive download URLs by container format; lists and entries may be null.
 */
@Serializable
data class ApiProgressiveDownloads(
    val mp4: List<ApiProgressiveDownload?>? = null,
    val mp3: List<ApiProgressiveDownload?>? = null,
)
