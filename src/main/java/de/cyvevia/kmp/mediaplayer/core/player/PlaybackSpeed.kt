/*
 * Four playback rates, each pairing a display label with its multiplier.
 */
package de.cyvevia.kmp.mediaplayer.core.player

enum class PlaybackSpeed(val label: String, val speed: Float) {
    Slow("0.5x", 0.5F),
    Normal("1.0x", 1.0F),
    Fast("1.5x", 1.5F),
    VeryFast("2.0x", 2.0F)
}
