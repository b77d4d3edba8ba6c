/*
 * Holds radio songs split into future, current and former groups, with nullable current and former
 * entries.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

data class RadioSongsGroups(
    val futureSongs: List<RadioSong.Song>,
    val currentHeader: RadioSong.CurrentHeader?,
    val currentSong: RadioSong.Song?,
    val formerHeader: RadioSong.FormerHeader?,
    val formerSongs: List<RadioSong.Song>
)
