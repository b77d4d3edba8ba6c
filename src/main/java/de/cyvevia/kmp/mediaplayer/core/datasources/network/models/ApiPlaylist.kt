package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * Playlist links; both default to null, so either may be missing.
 */
@Serializable
data class ApiPlaylist(
    /**
     * The HTML-URL of the playlist
     */
    val htmlUrl: String? = null,
    /**
     * The API URL of the playlist
     */
    val apiLink: String? = null,
)
