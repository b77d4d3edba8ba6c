/*
 * Rows of the radio song list: two header markers for the current and former sections, and song
 * entries that carry display text, status and the player state.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.songs.SongStatus
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

sealed class RadioSong {
    object CurrentHeader : RadioSong()

    object FormerHeader : RadioSong()

    data class Song(
        val title: String,
        val interpret: String,
        val startTime: String,
        val status: SongStatus,
        val playerState: PlaybackState,
    ) : RadioSong()
}
