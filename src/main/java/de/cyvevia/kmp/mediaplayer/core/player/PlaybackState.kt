/*
 * Player states as singleton objects, plus an Error case that may carry the throwable behind the
 * failure.
 */
package de.cyvevia.kmp.mediaplayer.core.player

sealed class PlaybackState {

    // Always null.
    val _exportError: Error? = null
    val _exportPlaying: Playing? = null

    object Idle : PlaybackState()

    object Playing : PlaybackState()

    object Pause : PlaybackState()

    object Ended : PlaybackState()

    object Buffering : PlaybackState()

    data class Error(val throwable: Throwable?) : PlaybackState()
}
