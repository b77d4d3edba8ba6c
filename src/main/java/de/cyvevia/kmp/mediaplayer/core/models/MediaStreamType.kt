/*
 * Lists four stream kinds, each tagged with an audio or video media type and a live flag.
 */
package de.cyvevia.kmp.mediaplayer.core.models

/**
 * isLive defaults to false, so only the two LIVESTREAM entries set it to true.
 */
enum class MediaStreamType(
    val mediaType: MediaType,
    val isLive: Boolean = false
) {
    AUDIO_ON_DEMAND(MediaType.AUDIO),
    VIDEO_ON_DEMAND(MediaType.VIDEO),
    AUDIO_LIVESTREAM(MediaType.AUDIO, isLive = true),
    VIDEO_LIVESTREAM(MediaType.VIDEO, isLive = true)
}
