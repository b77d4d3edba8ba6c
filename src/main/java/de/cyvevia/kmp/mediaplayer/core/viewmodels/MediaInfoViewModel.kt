/*
 * Builds the info screen content from the player's current media. Each non-null media is turned
 * into four groups: title, description, facts and image rights. Null media is filtered out, so
 * nothing is emitted while there is none. The facts depend on the kind of info: on-demand info
 * gives channel, medium date and short duration. Livestream info gives the current song only when
 * the media is a livestream audio.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.datetime.DateTimeFormatStyle
import de.cyvevia.kmp.datetime.formatDate
import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.models.DurationFormatStyle
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.MediaInfo
import de.cyvevia.kmp.mediaplayer.core.models.toString
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The info screen of the current media: its title, description, facts (channel, date and duration
 * of an episode; the current song of a station) and image rights.
 */
class MediaInfoViewModel(
    mediaPlayer: MediaPlayer,
    richMediaAnalytics: RichMediaAnalytics,
) : BasicPlayerViewModel(mediaPlayer, richMediaAnalytics) {

    val info: PlatformFlow<MediaExtendedInfoGroups> = mediaPlayer.currentMedia
        .filterNotNull()
        .map { media -> media.toInfoGroups() }
        .asPlatformFlow()

    private fun Media.toInfoGroups(): MediaExtendedInfoGroups {
        // Copying the info property into a local lets the when below smart-cast it to OnDemand or
        // Livestream. The receiver's own title stays reachable as title.
        val info = info
        // Each optional fact is added only when present, in a fixed order. A missing one is left
        // out rather than shown empty, so facts can be an empty list.
        val facts = buildList {
            when (info) {
                is MediaInfo.OnDemand -> {
                    info.broadcastChannel?.let { add(MediaExtendedInfo.BroadcastChannelTitle(it)) }
                    info.publishingDate?.let { add(MediaExtendedInfo.PublishingData(it.formatDate(DateTimeFormatStyle.MEDIUM))) }
                    info.duration?.let { add(MediaExtendedInfo.Duration(it.toString(DurationFormatStyle.SHORT))) }
                }
                is MediaInfo.Livestream -> {
                    (this@toInfoGroups as? Media.LivestreamAudio)?.currentSong?.let { song ->
                        add(MediaExtendedInfo.SongTitle(song.title))
                        // For livestream media that is not audio, or for a station with no current
                        // song, facts stays empty. Otherwise the song title comes first, followed
                        // by whichever of interpret, composer and label are set.
                        song.interpret?.let { add(MediaExtendedInfo.Interpret(it)) }
                        song.composer?.let { add(MediaExtendedInfo.Composer(it)) }
                        song.label?.let { add(MediaExtendedInfo.Label(it)) }
                    }
                }
            }
        }
        // The title falls back to the media's own title when the info title is blank. Description
        // and image rights become empty lists when blank, and image rights also when null.
        return MediaExtendedInfoGroups(
            title = listOf(MediaExtendedInfo.Title(info.title.ifBlank { title })),
            desc = listOfNotNull(info.description.takeIf { it.isNotBlank() }?.let { MediaExtendedInfo.Desc(it) }),
            facts = facts,
            imgRights = listOfNotNull(info.imgRights?.takeIf { it.isNotBlank() }?.let { MediaExtendedInfo.ImgRights(it) }),
        )
    }
}
