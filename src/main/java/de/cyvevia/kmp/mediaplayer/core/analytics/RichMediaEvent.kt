/*
 * Holds one playback state change plus the flags RichMediaAnalytics reads to choose which tracking
 * actions to send.
 */
package de.cyvevia.kmp.mediaplayer.core.analytics

import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

data class RichMediaEvent(
    val media: Media,
    val currentState: PlaybackState,
    val lastState: PlaybackState?,
    val isPlaylist: Boolean,
    val wasPlayTracked: Boolean,
    val wasResumeTracked: Boolean
)
