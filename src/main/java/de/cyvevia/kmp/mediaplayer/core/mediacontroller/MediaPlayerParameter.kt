/*
 * Says which playlist to open, optionally which media item in it, and whether playback starts.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

data class MediaPlayerParameter(
    val playlistId: String,
    val mediaId: String? = null,
    val playWhenReady: Boolean = false,
)
