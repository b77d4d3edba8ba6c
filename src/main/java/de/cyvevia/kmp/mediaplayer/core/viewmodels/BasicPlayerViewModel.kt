/*
 * Turns the media player's state into the set of playback controls to show, and turns user
 * commands into calls on that player. The controls flow combines playback state, current media,
 * live position and the last successfully loaded playlist. It rebuilds the controls whenever any
 * of these changes. Commands either call the player directly or launch in the view model scope,
 * and seek-like actions are then reported to rich media analytics.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.network.AsyncResource
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.viewModelScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

public open class BasicPlayerViewModel(
    private val mediaPlayer: MediaPlayer,
    internal open val richMediaAnalytics: RichMediaAnalytics,
) : ViewModel() {

    // Playlist of the most recent successfully loaded media resource
    internal val playlist: Flow<Playlist> = mediaPlayer.mediaResource
        .filterIsInstance<AsyncResource.Success<Playlist>>()
        .mapLatest { it.dataOrNull() }.filterNotNull()

    /**
     * Because combine waits for every source to emit once, no controls are emitted until a
     * playlist has loaded successfully.
     */
    internal val playbackItems: Flow<PlaybackItems> = combine(
        mediaPlayer.state,
        mediaPlayer.currentMedia,
        mediaPlayer.playerProgress.map { it.liveState }.distinctUntilChanged(),
        playlist,
    ) { state, media, liveState, currentPlaylist ->
        val currentPlaybackItem = when (state) {
            is PlaybackState.Buffering -> PlaybackItem.Buffering
            is PlaybackState.Playing -> PlaybackItem.Pause
            is PlaybackState.Ended -> PlaybackItem.Replay
            else -> PlaybackItem.Play
        }

        // Audio livestreams and a missing media get only the main play, pause, replay or buffering
        // action.
        when (media) {
            is Media.LivestreamAudio, null -> PlaybackItems(
                playerAction = currentPlaybackItem,
            )

            else -> PlaybackItems(
                skipPrevious = when {
                    // Off a live position, previous-skip is always offered; otherwise only after
                    // the first entry. For example, at index 0 of three medias, indexOf gives 0,
                    // so there is no previous-skip.
                    liveState == null || liveState == LiveState.Start ->
                        media.takeIf { currentPlaylist.medias.indexOf(it) > 0 }

                    else -> media
                }?.let { PlaybackItem.PrevSkip(isVideoLivestream = it is Media.LivestreamVideo) },
                fastBackward = PlaybackItem.FastBackward,
                playerAction = currentPlaybackItem,
                fastForward = PlaybackItem.FastForward,
                skipNext = when {
                    // At the live edge or without live state, next-skip needs a later entry. For
                    // example, at index 2 of three medias, 2 < 2 fails, so there is no next-skip.
                    liveState == null || liveState == LiveState.Live ->
                        media.takeIf { currentPlaylist.medias.indexOf(it) < currentPlaylist.medias.size - 1 }

                    else -> media
                }?.let { PlaybackItem.NextSkip(isVideoLivestream = it is Media.LivestreamVideo) },
            )
        }
    }

    /**
     * Returns true when the command was handled and false for unhandled command types. Launched
     * commands may still be running when it returns.
     */
    public fun onPlayerCommand(command: Command): Boolean {
        when (command) {
            Command.Play -> viewModelScope.launch { mediaPlayer.play() }

            Command.Pause -> mediaPlayer.pause()

            Command.FastBackward -> viewModelScope.launch {
                // The seek is reported only after the 15-second jump has been applied.
                mediaPlayer.advanceBy((-15).toDuration(DurationUnit.SECONDS))
                trackSeek()
            }

            Command.FastForward -> viewModelScope.launch {
                mediaPlayer.advanceBy(15.toDuration(DurationUnit.SECONDS))
                trackSeek()
            }

            // The skip runs at once, and the launched check then sees the media after the skip.
            // The skip counts as a seek only on a video livestream.
            Command.NextSkip -> {
                mediaPlayer.skipToNext()
                viewModelScope.launch {
                    if (mediaPlayer.media is Media.LivestreamVideo) {
                        trackSeek()
                    }
                }
            }

            Command.PrevSkip -> {
                mediaPlayer.skipToPrevious()
                viewModelScope.launch {
                    if (mediaPlayer.media is Media.LivestreamVideo) {
                        trackSeek()
                    }
                }
            }

            Command.Replay -> viewModelScope.launch { mediaPlayer.replay() }

            is Command.SelectPlaybackSpeed -> mediaPlayer.changeSpeed(command.speed)

            Command.ToggleCloseCaption -> mediaPlayer.toggleCloseCaption()

            Command.ToggleVolume -> mediaPlayer.toggleMute()

            is Command.SwitchMedia -> mediaPlayer.switchToMedia(command.mediaId, true)

            else -> return false
        }
        return true
    }

    /**
     * Tracks the first value of the current media, and does nothing if that flow is empty or its
     * first value is null.
     */
    private suspend fun trackSeek() {
        val analytics = richMediaAnalytics
        val media = mediaPlayer.currentMedia.firstOrNull() ?: return
        analytics.trackRichMediaSeek(media)
    }
}
