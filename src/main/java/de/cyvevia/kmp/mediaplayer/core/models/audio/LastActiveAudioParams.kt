/*
 * Holds a playlist id, an optional media id and a position value.
 */
package de.cyvevia.kmp.mediaplayer.core.models.audio

data class LastActiveAudioParams(
    val playlistId: String,
    val mediaId: String?,
    val position: Long
)
