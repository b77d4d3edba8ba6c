/*
 * Stores the last active audio under three settings keys and reads it back. The playlist id tells
 * whether anything was saved: without it, reading returns null, while a missing media id reads as
 * null and a missing position as 0.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.preferences

import com.russhwolf.settings.Settings
import de.cyvevia.kmp.mediaplayer.core.models.audio.LastActiveAudioParams

/**
 * Keeps the last active audio (playlist, media and position in ms) in the settings.
 */
class LastActiveAudioDataSource(private val settings: Settings) {

    fun saveLastActiveAudioParams(playlistId: String, mediaId: String?, position: Long) {
        settings.putString(PLAYLIST_ID, playlistId)
        // Removing the key keeps a media id from an earlier save from being read back with a new
        // playlist.
        if (mediaId != null) settings.putString(MEDIA_ID, mediaId) else settings.remove(MEDIA_ID)
        settings.putLong(POSITION, position)
    }

    fun readLastActiveAudioParams(): LastActiveAudioParams? {
        val playlistId = settings.getStringOrNull(PLAYLIST_ID) ?: return null
        return LastActiveAudioParams(
            playlistId = playlistId,
            mediaId = settings.getStringOrNull(MEDIA_ID),
            position = settings.getLong(POSITION, 0L),
        )
    }

    private companion object {
        const val PLAYLIST_ID = "last.audio.playlist_id"
        const val MEDIA_ID = "last.audio.media_id"
        const val POSITION = "last.audio.position"
    }
}
