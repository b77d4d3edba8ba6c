/*
 * Models one playlist decoded from JSON by kotlinx.serialization; every property defaults to null,
 * so missing keys still decode.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img.ApiImg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys topline and avDocuments fill topLine and mediaContainer; other properties use their
 * own names as keys.
 */
@Serializable
data class ApiAvPlaylist(
    @SerialName("topline") val topLine: String? = null,
    val title: String? = null,
    val shortTitle: String? = null,
    val text: String? = null,
    val image: ApiImg? = null,
    @SerialName("avDocuments") val mediaContainer: ApiMediaContainer? = null,
    val podcast: ApiPodcastInfo? = null
)
