/*
 * Holds one live audio/video item decoded by kotlinx.serialization: text, image, playlist,
 * streams, analytics data and aspect ratio.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics.ApiAnalytics
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img.ApiImg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a missing key decodes as null; "topline" and "measure" fill
 * topLine and analytics, and streams may contain null entries.
 */
@Serializable
data class ApiAvMediaContentLive(
    val sophoraId: String? = null,
    @SerialName("topline")
    val topLine: String? = null,
    val title: String? = null,
    val shortTitle: String? = null,
    val text: String? = null,
    val image: ApiImg? = null,
    val transmissionType: String? = null,
    val playlist: ApiPlaylist? = null,
    val streams: List<ApiLiveStream?>? = null,
    @SerialName("measure")
    val analytics: ApiAnalytics? = null,
    val aspectRatio: String? = null
)
