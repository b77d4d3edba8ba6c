/*
 * Builds the playlist screen state by combining the playlist, the current media, the playback
 * state and the ids of expanded rows into one row model per media. It also exposes the current
 * square image and the playback controls. The expanded ids are stored through the SavedStateHandle
 * and changed only by toggle. Any change in one of the four sources rebuilds the whole row list.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import androidx.lifecycle.SavedStateHandle

import de.cyvevia.kmp.datetime.DateTimeFormatStyle
import de.cyvevia.kmp.datetime.format
import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.models.DurationFormatStyle
import de.cyvevia.kmp.mediaplayer.core.models.MediaInfo
import de.cyvevia.kmp.mediaplayer.core.models.toString
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.SaveStateFlow
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.saveStateFlowOf

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class PlayListViewModel(savedStateHandle: SavedStateHandle, mediaPlayer: MediaPlayer, richMediaAnalytics: RichMediaAnalytics) : BasicPlayerViewModel(mediaPlayer, richMediaAnalytics) {
  /**
   * Ids of rows whose description is shown; toggle adds or removes one id at a time.
   */
  private val expandedPlaylistItems: SaveStateFlow<List<String>> by savedStateHandle.saveStateFlowOf(emptyList())

  /**
   * Combine emits only after all four sources have emitted once, so no rows appear until some
   * media is current.
   */
  val items: PlatformFlow<List<PlaylistInfo>> = combine(playlist, mediaPlayer.currentMedia.filterNotNull(), mediaPlayer.state, expandedPlaylistItems) { playlist, media, state, expandedItems ->

    playlist.medias.map {
      PlaylistInfo(
          mediaId = it.id,
          title = it.info.title,
          desc = if (expandedItems.contains(it.id)) it.info.description else "",
          image = it.img?.variants?.find { it.aspectRatio == AspectRatio.A1x1 },
          startDateAndDuration = it.info.dateAndDuration,
          isSelected = media.id == it.id,
          isPlaying = state is PlaybackState.Playing,
          isBuffering = state is PlaybackState.Buffering)
    }
  }.filterNotNull().asPlatformFlow()

  /**
   * Emits null while no media is current or it has no square image.
   */
  val mediaImage = mediaPlayer.currentMedia.mapLatest { it?.img?.square }.asPlatformFlow()

  val playerControls = playbackItems.asPlatformFlow()


  fun toggle(id: String) {
    val list = expandedPlaylistItems.value.toMutableList()
    // remove returns false for an absent id, which is then added; from ["a"], toggle("a") gives []
    // and toggle("b") gives ["a","b"].
    if (list.remove(id).not()) list.add(id)

    // A new list is assigned instead of mutating the old one, so the flow sees a new value.
    expandedPlaylistItems.value = list
  }

  // "date | duration" for on-demand media, otherwise whichever part exists or an empty string
  private val MediaInfo.dateAndDuration: String
    get() {
      val demand = this as? MediaInfo.OnDemand
      val date = demand?.publishingDate?.format(DateTimeFormatStyle.MEDIUM)
      val duration = demand?.duration?.toString(DurationFormatStyle.SHORT)
      if (date != null && duration != null) {
        return "$date | $duration"
      }
      // Media that is not OnDemand has neither part and yields "".
      return date ?: duration ?: ""
    }
}
