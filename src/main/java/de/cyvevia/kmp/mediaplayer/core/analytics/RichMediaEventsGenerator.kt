/*
 * Combines the player's state with its non-null current media and sends each distinct state to the
 * analytics, together with the previous state, whether the playlist holds more than one media, and
 * two flags. The flags and the previous state are locals of one launch call, so each call tracks
 * on its own, and a new media id resets them. The flags are updated only after the event is sent,
 * so each event carries the flags as they stood before its own state.
 */
package de.cyvevia.kmp.mediaplayer.core.analytics

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Turns the player's state changes into rich media events: each change is tracked with the state
 * before it and whether play and resume were already tracked for the current media.
 */
class RichMediaEventsGenerator(
    private val mediaPlayer: MediaPlayer,
    private val richMediaAnalytics: RichMediaAnalytics,
) {
    suspend fun launch(playerType: PlayerType) {
        var mediaId: String? = null
        var lastState: PlaybackState? = null
        var wasPlayTracked = false
        var wasResumeTracked = false

        // combine emits only once both flows have a value, so nothing is tracked before a media
        // exists.
        combine(mediaPlayer.state, mediaPlayer.currentMedia.filterNotNull()) { state, media -> state to media }
            .collect { (state, media) ->
                if (media.id != mediaId) {
                    // After a media change, lastState is null, so the first state of the new media
                    // is never skipped.
                    mediaId = media.id
                    lastState = null
                    wasPlayTracked = false
                    wasResumeTracked = false
                }
                // A repeated state, e.g. when the media re-emits with a new song list while still
                // Playing, sends no event.
                if (state == lastState) return@collect

                // True only with two or more media; while the resource is not loaded, the size
                // counts as 0.
                val isPlaylist = (mediaPlayer.mediaResource.value.dataOrNull()?.medias?.size ?: 0) > 1
                richMediaAnalytics.trackRichMediaEvent(
                    RichMediaEvent(media, state, lastState, isPlaylist, wasPlayTracked, wasResumeTracked),
                    playerType,
                )

                when (state) {
                    // The first Buffering of a media marks play as tracked; a later Buffering that
                    // does not follow Playing marks a resume.
                    PlaybackState.Buffering ->
                        if (!wasPlayTracked) wasPlayTracked = true
                        else if (lastState != PlaybackState.Playing) wasResumeTracked = true

                    // Idle→Playing, or Playing as the first state, marks play; Buffering→Playing
                    // or Pause→Playing after play marks a resume.
                    PlaybackState.Playing ->
                        if (lastState == PlaybackState.Idle || lastState == null) wasPlayTracked = true
                        else if (wasPlayTracked && (lastState == PlaybackState.Buffering || lastState == PlaybackState.Pause)) wasResumeTracked = true

                    // Clearing the flag on pause lets the next resume be reported again.
                    PlaybackState.Pause -> wasResumeTracked = false
                    else -> Unit
                }
                lastState = state
            }
    }
}
