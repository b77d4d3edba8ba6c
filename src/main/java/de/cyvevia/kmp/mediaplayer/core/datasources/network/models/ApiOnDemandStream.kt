package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * Container for different on demand stream URLs
 */
@Serializable
data class ApiOnDemandStream(

    /**
     * Streaming URL of the mediathek stream
     */
    val ahttpStreamingUrl: String? = null,

    /**
     * HLS stream URL of the mediathek stream
     */
    val csmilHlsStreamingUrl: String? = null,

    /**
     * Container for progressive download URLs
     */
    val progressiveDownloads: ApiProgressiveDownloads? = null,

    /**
     * List of all mediathek downloads; single entries may be null
     */
    val downloads: List<ApiDownload?>? = null,
)
