package de.cyvevia.kmp.mediaplayer.core

import com.google.android.exoplayer2.ExoPlayer

/**
 * Hands the platform player to the views that render it (the video surface of MdrPlayerView).
 */
interface NativePlayerProvider {
    val nativePlayer: ExoPlayer
}
