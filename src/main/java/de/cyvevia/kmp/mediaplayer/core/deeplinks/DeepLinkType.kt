/*
 * Maps each media kind to its path segment in share URLs.
 */
package de.cyvevia.kmp.mediaplayer.core.deeplinks

enum class DeepLinkType(val type: String) {
    AUDIO("audio"),
    VIDEO("video"),
    AUDIO_LIVESTREAM("audioLivestream"),
    VIDEO_LIVESTREAM("videoLivestream")
}
