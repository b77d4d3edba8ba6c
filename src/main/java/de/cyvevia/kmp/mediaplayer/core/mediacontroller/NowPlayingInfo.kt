/*
 * Snapshot of one playlist's current media item with its playback state and speed, emitted in
 * arrays by NowPlayingProvider.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

data class NowPlayingInfo(
    val playlistId: String,
    val media: Media,
    val state: PlaybackState,
    val speed: PlaybackSpeed,
)
