package de.cyvevia.kmp.mediaplayer.core.mediacontroller

/**
 * Keeps one [MediaPlayer] per playlist, so every view of a playlist (tab, fullscreen) shares it.
 */
interface MediaPlayerController {
    fun mediaPlayerFor(parameter: MediaPlayerParameter): MediaPlayer
    fun allPlayers(): List<MediaPlayer>
    fun unregister(playlistId: String)
}
