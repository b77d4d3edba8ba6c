package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.models.Playlist

/**
 * Creates the platform players that [PlaylistPlayerPool] hands out.
 */
interface PlaylistPlayerFactory {
    fun createAudioPlayer(playlist: Playlist): PlaylistPlayer
    fun createVideoPlayer(playlist: Playlist): PlaylistPlayer
}
