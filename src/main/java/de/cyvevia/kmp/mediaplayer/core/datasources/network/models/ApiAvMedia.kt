/*
 * Holds one media item for kotlinx.serialization; every property defaults to null, so a missing
 * key decodes to null.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys "audio" and "video" fill the on-demand properties, while the live-stream properties use
 * their own names as keys.
 */
@Serializable
data class ApiAvMedia(
    val type: String? = null,
    val sophoraId: String? = null,
    val docType: String? = null,
    val htmlUrl: String? = null,
    val audioLivestream: ApiAvMediaContentLive? = null,
    @SerialName("audio")
    val audioOnDemand: ApiAvMediaContentOnDemand? = null,
    val videoLivestream: ApiAvMediaContentLive? = null,
    @SerialName("video")
    val videoOnDemand: ApiAvMediaContentOnDemand? = null,
    val avContainer: ApiAvPlaylist? = null,
    val podcast: ApiPodcastInfo? = null,
)
