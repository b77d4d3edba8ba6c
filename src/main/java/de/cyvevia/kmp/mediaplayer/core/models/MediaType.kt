/*
 * Tells audio apart from video for stream types and playlists.
 */
package de.cyvevia.kmp.mediaplayer.core.models

enum class MediaType {
    AUDIO,
    VIDEO
}
