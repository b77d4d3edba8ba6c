/*
 * Models the two kinds of radio tab rows: playable streams that carry playback state, and plain
 * titled links.
 */
package de.cyvevia.app.jump.features.radio.repositories

sealed class RadioEntry {
    data class Stream(
        val playlistId: String,
        val title: String,
        val text: String?,
        val imageUrl: String?,
        val id: String,
        val isPlaying: Boolean
    ) : RadioEntry()

    data class Link(
        val title: String,
        val text: String?,
        val url: String
    ) : RadioEntry()
}
