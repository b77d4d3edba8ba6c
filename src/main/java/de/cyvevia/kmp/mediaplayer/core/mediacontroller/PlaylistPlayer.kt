/*
 * Contract for a player bound to one playlist. State, current media and progress are each readable
 * as a current value and as a Flow for observers. Commands cover media selection, transport,
 * seeking, speed, mute, captions and podcast subscription. configurePlayerAndPlay hands over a
 * whole playlist with the starting media id, progress, mute state and speed in one suspending
 * call.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

interface PlaylistPlayer {
    val nativePlayerProvider: NativePlayerProvider?

    val id: String
    val state: PlaybackState
    val currentMedia: Media
    val progress: PlayerProgress
    /**
     * The pool counts and reuses players by comparing this with Playlist.mediaType.
     */
    val type: MediaType

    val stateAsync: Flow<PlaybackState>
    val currentMediaAsync: Flow<Media>
    val progressAsync: Flow<PlayerProgress>
    val closeCaptionAsync: Flow<CloseCaption>

    suspend fun replay()

    suspend fun configurePlayerAndPlay(
        playlist: Playlist,
        currentMedia: String,
        progress: PlayerProgress,
        isMuted: Boolean,
        playbackSpeed: PlaybackSpeed,
        playWhenReady: Boolean
    )

    fun selectMedia(mediaId: String)
    fun play()
    fun pause()
    suspend fun seekTo(progress: Double)
    suspend fun advanceBy(duration: Duration)
    fun skipToPrevious()
    fun skipToNext()
    fun changeSpeed(speed: PlaybackSpeed)
    fun mute(isMuted: Boolean)
    fun toggleCloseCaption()
    fun subscribeToPodcast(url: String)
    fun dispose()
    fun isMediaStreamingServiceConnectedAsync(): Flow<Boolean>
}
