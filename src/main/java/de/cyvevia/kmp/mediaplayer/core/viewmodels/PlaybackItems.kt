/*
 * Groups playback buttons; only playerAction is required and accepts any PlaybackItem, while each
 * other slot defaults to null.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

data class PlaybackItems(
    val skipPrevious: PlaybackItem.PrevSkip? = null,
    val fastBackward: PlaybackItem.FastBackward? = null,
    val playerAction: PlaybackItem ,
    val fastForward: PlaybackItem.FastForward? = null,
    val skipNext: PlaybackItem.NextSkip? = null
)
