/*
 * Maps the current media and playback state to the station's song list, rebuilding it on each
 * change of either. Media that is not a livestream audio yields null. Songs are split by status:
 * future songs keep the station's order, and the current song is the first one marked current.
 * Former songs are sorted with the newest start first. Every row gets the same playback state.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.datetime.DateTimeFormatStyle
import de.cyvevia.kmp.datetime.formatTime
import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.songs.Song
import de.cyvevia.kmp.mediaplayer.core.models.songs.SongStatus
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import kotlinx.coroutines.flow.combine

/**
 * The song list of the live station: upcoming songs, the current one and the former ones, each
 * group under its header, with the web link of the full title list.
 */
class SongsListViewModel(
    mediaPlayer: MediaPlayer,
    richMediaAnalytics: RichMediaAnalytics,
) : BasicPlayerViewModel(mediaPlayer, richMediaAnalytics) {

    val songs: PlatformFlow<RadioSongsContainer?> = combine(
        mediaPlayer.currentMedia,
        mediaPlayer.state,
    ) { media, state ->
        (media as? Media.LivestreamAudio)?.let { station ->
            val current = station.songsList.firstOrNull { it.status == SongStatus.CURRENT }
            // Sorting by descending start time puts the most recent former song first. For
            // example, songs that started at 10:05 and 10:01 appear in that order.
            val former = station.songsList.filter { it.status == SongStatus.FORMER }.sortedByDescending { it.startTime }
            // Headers exist only with content: the current header only when a current song exists,
            // and the former header only when at least one former song does. The future group has
            // no header.
            RadioSongsContainer(
                titleListUrl = station.songListWebLink,
                groups = RadioSongsGroups(
                    futureSongs = station.songsList.filter { it.status == SongStatus.FUTURE }.map { it.toRadioSong(state) },
                    currentHeader = current?.let { RadioSong.CurrentHeader },
                    currentSong = current?.toRadioSong(state),
                    formerHeader = RadioSong.FormerHeader.takeIf { former.isNotEmpty() },
                    formerSongs = former.map { it.toRadioSong(state) },
                ),
            )
        }
    }.asPlatformFlow()

    /**
     * A missing interpret becomes an empty string, and the start time is formatted in the short
     * time style.
     */
    private fun Song.toRadioSong(state: PlaybackState) = RadioSong.Song(
        title = title,
        interpret = interpret.orEmpty(),
        startTime = startTime.formatTime(DateTimeFormatStyle.SHORT),
        status = status,
        playerState = state,
    )
}
