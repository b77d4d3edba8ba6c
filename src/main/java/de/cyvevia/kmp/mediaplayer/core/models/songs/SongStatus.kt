/*
 * Where a song sits relative to the current time: upcoming, playing, or past.
 */
package de.cyvevia.kmp.mediaplayer.core.models.songs

enum class SongStatus {
    FUTURE,
    CURRENT,
    FORMER
}
