/*
 * Builds the radio selector state from the player. Whenever the current media, the playback state
 * or the playlist changes, livestream audio entries that have a selector title become station
 * rows. The current media's image is exposed as a separate stream.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class RadioSelectorViewModel(
  mediaPlayer: MediaPlayer,
  richMediaAnalytics: RichMediaAnalytics,
) : BasicPlayerViewModel(mediaPlayer, richMediaAnalytics) {

  val radioStreamSelector: PlatformFlow<RadioStationsContainer?> =
    combine(
        mediaPlayer.currentMedia,
        mediaPlayer.state,
        playlist
    ) { media, playbackState, p ->
      val radioStations = p.medias
        .filterIsInstance<Media.LivestreamAudio>()
        .mapNotNull {
            // Stations without a selector title are skipped entirely.
            if (it.selectorTitle == null) return@mapNotNull null
            // isPlaying and isBuffering describe the whole player, so every row carries the same
            // values, and only isSelected differs between rows.
            RadioStation(
                mediaId = it.id,
                title = it.selectorTitle ?: "",
                image = it.img?.square ?: it.img?.widescreen,
                isSelected = it.id == media?.id,
                isPlaying = playbackState is PlaybackState.Playing,
                isBuffering = playbackState is PlaybackState.Buffering,
                command = Command.SwitchMedia(it.id),
            )
        }
      when {
          // With one station or none, the selector is hidden: a playlist with a single titled
          // livestream yields null.
          radioStations.size > 1 -> RadioStationsContainer(radioStations)
          else -> null
      }
    }.asPlatformFlow()

  /**
   * mapLatest cancels an unfinished image lookup when the media changes, and null media gives a
   * null image.
   */
  val mediaImage: PlatformFlow<ImageVariant?> =
      mediaPlayer.currentMedia.mapLatest { it?.imageVariant(false) }
          .asPlatformFlow()
}
