/*
 * Pairs a single stream url with its bitrate as a plain immutable value.
 */
package de.cyvevia.kmp.mediaplayer.core.models

data class ProgressiveStream(
    val bitrate: Int,
    val url: String
)
