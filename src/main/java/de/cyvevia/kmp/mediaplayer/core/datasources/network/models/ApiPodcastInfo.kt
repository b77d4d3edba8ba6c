package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * Podcast data of a media container; every field defaults to null, so absent keys still decode.
 */
@Serializable
data class ApiPodcastInfo(
    val title: String? = null,
    val description: String? = null,
    val summary: String? = null,
    val url: String? = null,
    val language: String? = null,
)
