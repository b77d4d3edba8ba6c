/*
 * Holds a playlist position, progress and playback state for a media item without doing any
 * playback, so the item can be shown or restored later. The MediaPlaylist, the progress flow and
 * the state flow are the shared state; selecting, skipping, seeking and the configure calls write
 * to them, and the async properties expose them as flows. Commands such as play, pause, mute,
 * replay and changeSpeed do nothing. Whether a restore should happen depends on two flags set from
 * outside: realStateCreated, set via configure, and saveStatePos.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

import kotlin.time.Duration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * A player that represents a media item that's currently playing, or may play. Does not actually
 * do any playback, only holds information about a media item, e.g. for restoring its state.
 */
internal class SnapshotPlayer(
  private val mediaPlaylist: MediaPlaylist,
  progress: PlayerProgress,
) : PlaylistPlayer {

  /**
   * Written by configure; shouldRestore needs both this and saveStatePos to be true.
   */
  var realStateCreated: Boolean = false
  /**
   * Never written inside this class, so it keeps its default false until a caller sets it.
   */
  var saveStatePos: Boolean = false

  override val nativePlayerProvider: NativePlayerProvider? = null
  override val id: String = mediaPlaylist.id
  override val type: MediaType = mediaPlaylist.mediaType
  val playlist = mediaPlaylist.playlist

  private val _progress = MutableStateFlow(progress)
  private val _state = MutableStateFlow<PlaybackState>(PlaybackState.Idle)

  override val currentMediaAsync: Flow<Media> = mediaPlaylist.getCurrentMedia()
  override val stateAsync: MutableStateFlow<PlaybackState> = _state
  /**
   * combine emits only after both flows have emitted, then re-emits the latest progress on every
   * media change too, even when the progress value itself is unchanged.
   */
  override val progressAsync: Flow<PlayerProgress> = combine(_progress, currentMediaAsync) { p, _ -> p }

  override fun isMediaStreamingServiceConnectedAsync(): Flow<Boolean> = flowOf(false)
  override val closeCaptionAsync: Flow<CloseCaption> = flowOf(CloseCaption(false, false))

  /**
   * Wraps the given playlist in a new MediaPlaylist whose current item is media.id.
   */
  constructor(playlist: Playlist, media: Media, progress: PlayerProgress) : this(
    mediaPlaylist = MediaPlaylist(
      playlist = playlist,
      currentMediaId = media.id,
    ),
    progress = progress,
  )

  fun isLoading(): Boolean = _state.value is PlaybackState.Buffering
  /**
   * true maps to Buffering and false to Pause, so once called the state never returns to Idle.
   */
  fun setLoading(value: Boolean) {
    _state.value = when (value) {
      true -> PlaybackState.Buffering
      false -> PlaybackState.Pause
    }
  }

  override val state: PlaybackState
    get() = _state.value

  override val currentMedia: Media
    get() = mediaPlaylist.current

  override val progress: PlayerProgress
    get() = _progress.value

  override fun selectMedia(mediaId: String) {
    mediaPlaylist.select(mediaId)
  }

  /**
   * Mute, speed, the playlist argument and playWhenReady are ignored; the state always ends up as
   * Pause.
   */
  override suspend fun configurePlayerAndPlay(
    playlist: Playlist,
    currentMedia: String,
    progress: PlayerProgress,
    isMuted: Boolean,
    playbackSpeed: PlaybackSpeed,
    playWhenReady: Boolean,
  ) {
    mediaPlaylist.select(currentMedia)
    _progress.value = progress
    _state.value = PlaybackState.Pause
  }

  /**
   * Does the same as configurePlayerAndPlay and also records realStateCreated for shouldRestore.
   */
  fun configure(
    playlist: Playlist,
    currentMedia: String,
    progress: PlayerProgress,
    isMuted: Boolean,
    playbackSpeed: PlaybackSpeed,
    realStateCreated: Boolean,
  ) {
    mediaPlaylist.select(currentMedia)
    _progress.value = progress
    _state.value = PlaybackState.Pause

    this.realStateCreated = realStateCreated
  }

  fun shouldRestore() = saveStatePos && realStateCreated

  override suspend fun replay() = Unit
  override suspend fun advanceBy(duration: Duration) = Unit
  /**
   * Keeps the current duration and liveState and replaces only the position with the given value.
   */
  override suspend fun seekTo(progress: Double) {
    val value = _progress.value
    _progress.value = PlayerProgress(progress, value.duration, value.liveState)
  }

  override fun mute(isMuted: Boolean) = Unit
  override fun play() = Unit
  override fun pause() = Unit
  override fun skipToNext() {
    mediaPlaylist.next()
    // Progress is reset for the newly current item, using the live empty value when that item is a
    // live stream.
    _progress.value = if (mediaPlaylist.current.isLiveStream) PlayerProgress.EMPTY_LIVE else PlayerProgress.EMPTY
  }

  override fun skipToPrevious() {
    mediaPlaylist.prev()
    _progress.value = if (mediaPlaylist.current.isLiveStream) PlayerProgress.EMPTY_LIVE else PlayerProgress.EMPTY
  }

  override fun changeSpeed(speed: PlaybackSpeed) = Unit
  override fun toggleCloseCaption() = Unit

  override fun subscribeToPodcast(url: String) = Unit

  override fun dispose() = Unit
}
