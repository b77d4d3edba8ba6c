/*
 * Reports loading and user-start events to the view model's analytics for the current media,
 * together with the player type. All other events are ignored.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Tracks playback events for the [viewModel].
 *
 * @param viewModel The [PlaylistPlayerViewModel] whose media should be tracked.
 */
internal class PlayerTrackingCollector(
    private val viewModel: PlaylistPlayerViewModel,
) : FlowCollector<TrackingEvent> {
    override suspend fun emit(value: TrackingEvent) {
        val mediaPlayer = viewModel.mediaPlayer
        // Nothing is reported while the player has no media. firstOrNull suspends until the
        // playlist flow emits, and it returns null if that flow ends empty.
        val media = mediaPlayer.media ?: return
        val playlist = viewModel.playlist.firstOrNull() ?: return
        // Tells analytics whether the media belongs to a playlist with more than one entry.
        val hasMultipleMedia = playlist.medias.size > 1
        when (value) {
            TrackingEvent.LOADING -> viewModel.mediaPlayerAnalytics.trackMediaLoading(viewModel.playerType, media, hasMultipleMedia)
            TrackingEvent.USER_START -> viewModel.mediaPlayerAnalytics.trackUserStart(viewModel.playerType, media, hasMultipleMedia)
            else -> {
                // NOP
            }
        }
    }
}
