/*
 * Plays a playlist on one ExoPlayer and mirrors it into flows: a listener maps ExoPlayer callbacks
 * to the playback state, the current media and mapped errors. configurePlayerAndPlay stores the
 * playlist, reads the quality for the current network and prepares. A main-thread coroutine
 * prepares again at the same media and position when the quality changes for a non-adaptive
 * stream. A live station is loaded as a single item and an on-demand playlist as one item list, so
 * switching to or from a live station prepares again, while other switches only seek. dispose
 * cancels that coroutine and then releases the ExoPlayer.
 */
package de.cyvevia.kmp.mediaplayer.core.audio

import android.net.ConnectivityManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.common.hasInternetCapability
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.CloseCaption
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerProgress
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlaylistPlayer
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.MediaInfo
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.models.StreamUrl
import de.cyvevia.kmp.mediaplayer.core.player.GeoBlockingException
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.mediaplayer.core.isGeoBlocking
import de.cyvevia.kmp.mediaplayer.core.toMediaItem
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualityUseCase
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Plays a live or on-demand audio playlist on ExoPlayer, one media item per media, with the
 * stream quality that the settings give for the current connection.
 */
internal class AndroidAudioMediaPlayer(
    private val exoPlayer: ExoPlayer,
    playlist: Playlist,
    private val mediaQualityUseCase: MediaQualityUseCase,
    private val connectivityManager: ConnectivityManager,
) : PlaylistPlayer {

    /**
     * Replaced by configurePlayerAndPlay; the listener and selectMedia look media up in this
     * value.
     */
    private val _playlist = MutableStateFlow(playlist)
    override val id: String
        get() = _playlist.value.id
    override val type: MediaType = MediaType.AUDIO

    /**
     * Needs at least one media, because first() throws on an empty list.
     */
    private val _currentMedia = MutableStateFlow(playlist.medias.first())
    override val currentMedia: Media
        get() = _currentMedia.value
    override val currentMediaAsync: Flow<Media> = _currentMedia

    /**
     * Written only by the listener; it starts as Idle until ExoPlayer reports a state.
     */
    override val stateAsync = MutableStateFlow<PlaybackState>(PlaybackState.Idle)
    override val state: PlaybackState
        get() = stateAsync.value

    /**
     * While playing, the progress is emitted every 500 ms; in any other state once.
     */
    override val progressAsync: Flow<PlayerProgress> = stateAsync.flatMapLatest { state ->
        flow {
            // flatMapLatest cancels this loop as soon as the state changes, so a ticker runs only
            // while the state is Playing.
            while (true) {
                emit(progress)
                // Any state other than Playing emits once and completes.
                if (state !is PlaybackState.Playing) break
                delay(500)
            }
        }
    }

    override val closeCaptionAsync: Flow<CloseCaption> = flowOf(CloseCaption(isAvailable = false, isEnabled = false))

    override val nativePlayerProvider: NativePlayerProvider = object : NativePlayerProvider {
        override val nativePlayer: ExoPlayer = exoPlayer
    }

    /**
     * Stays HIGH until configurePlayerAndPlay or a later quality change sets it; each prepare and
     * selectMedia uses it.
     */
    private var quality = SelectedQuality.HIGH

    /**
     * SupervisorJob keeps a failing child from cancelling the scope; dispose cancels it as a
     * whole.
     */
    private val playerScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val listener = AudioPlayerEventListener()

    init {
        // Registered before any prepare, so the first state changes are already mapped.
        exoPlayer.addListener(listener)
        observeQualitySetting()
    }

    override val progress: PlayerProgress
        get() {
            val media = currentMedia
            // A live stream always reports full progress with no duration.
            if (media.isLiveStream) return PlayerProgress(1.0, null, LiveState.Live)
            // The media's own on-demand duration wins; otherwise ExoPlayer's is used only when
            // positive, since an unknown duration is not.
            val duration = (media.info as? MediaInfo.OnDemand)?.duration
                ?: exoPlayer.duration.takeIf { it > 0 }?.milliseconds
            val position = exoPlayer.currentPosition.milliseconds
            // Duration divided by Duration gives a Double: 30 s played of 120 s gives 0.25; with
            // no duration, progress is 0.0.
            val progress = if (duration != null && duration.isPositive()) position / duration else 0.0
            return PlayerProgress(progress, duration, null)
        }

    /**
     * A non-adaptive stream's URL depends on the quality, so a new quality prepares the playlist
     * again at the same media and position.
     */
    private fun observeQualitySetting() {
        playerScope.launch {
            // drop(1) skips the first value, which configurePlayerAndPlay reads itself with
            // first().
            mediaQualityUseCase.audioQualityForCurrentNetworkConnection
                .drop(1)
                .collectLatest { quality ->
                    this@AndroidAudioMediaPlayer.quality = quality
                    // For other stream types only the stored quality changes, and the next prepare
                    // uses it.
                    if (currentMedia.streamUrl !is StreamUrl.NonAdaptiveStream) return@collectLatest
                    // Keeps the current media, position, mute and play state while swapping in
                    // URLs of the new quality.
                    prepare(
                        _playlist.value,
                        currentMedia.id,
                        exoPlayer.currentPosition,
                        exoPlayer.volume == 0f,
                        quality,
                        playWhenReady = exoPlayer.playWhenReady,
                    )
                }
        }
    }

    override suspend fun configurePlayerAndPlay(
        playlist: Playlist,
        currentMedia: String,
        progress: PlayerProgress,
        isMuted: Boolean,
        playbackSpeed: PlaybackSpeed,
        playWhenReady: Boolean,
    ) {
        // Set first, so media transitions during the prepare are matched against the new playlist.
        _playlist.value = playlist
        // Waits for the first quality value before anything is loaded.
        quality = mediaQualityUseCase.audioQualityForCurrentNetworkConnection.first()
        exoPlayer.setPlaybackSpeed(playbackSpeed.speed)
        prepare(playlist, currentMedia, progress.position.inWholeMilliseconds, isMuted, quality, playWhenReady)
    }

    private fun prepare(
        playlist: Playlist,
        mediaId: String?,
        position: Long,
        isMuted: Boolean,
        quality: SelectedQuality,
        playWhenReady: Boolean,
    ) {
        // A null or unknown id gives -1, which is coerced to 0, the first media.
        val index = playlist.medias.indexOfFirst { it.id == mediaId }.coerceAtLeast(0)
        val media = playlist.medias[index]
        // Updated before ExoPlayer loads, so currentMedia changes at once rather than on the
        // transition callback.
        _currentMedia.value = media
        // A live station is an endless stream of its own: the player gets only the selected one.
        if (media.isLiveStream) {
            exoPlayer.setMediaItem(media.toMediaItem(quality), position)
        } else {
            // Every media becomes one item, and playback starts at the chosen index and position.
            exoPlayer.setMediaItems(playlist.medias.map { it.toMediaItem(quality) }, index, position)
        }
        // Mute is a volume of 0; mute() and the other call sites read it back with volume == 0f.
        exoPlayer.volume = if (isMuted) 0f else 1f
        exoPlayer.prepare()
        // Set after prepare, so the player starts or pauses once it is ready.
        exoPlayer.playWhenReady = playWhenReady
    }

    override suspend fun replay() {
        exoPlayer.seekTo(0)
        play()
    }

    override fun selectMedia(mediaId: String) {
        val playlist = _playlist.value
        val index = playlist.medias.indexOfFirst { it.id == mediaId }
        // An id not in the playlist is ignored.
        if (index < 0) return
        // A live station is the only item loaded, so a switch to or from one needs a new item list
        // starting at 0.
        if (currentMedia.isLiveStream || playlist.medias[index].isLiveStream) {
            prepare(playlist, mediaId, 0, exoPlayer.volume == 0f, quality, exoPlayer.playWhenReady)
        } else {
            exoPlayer.seekTo(index, 0)
            // Set at once; onMediaItemTransition later sets the same media again.
            _currentMedia.value = playlist.medias[index]
        }
    }

    override fun play() {
        // A player in the error state resumes only after it is prepared again.
        if (exoPlayer.playerError != null || exoPlayer.playbackState == Player.STATE_IDLE) exoPlayer.prepare()
        // After the end, play starts the item again from its beginning.
        if (exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekTo(0)
        exoPlayer.playWhenReady = true
    }

    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    override suspend fun seekTo(progress: Double) {
        // Without a known duration (a live stream or an unknown length) there is no seek; 0.5 of
        // 10 minutes seeks to 300000 ms.
        val duration = this.progress.duration ?: return
        exoPlayer.seekTo((duration * progress).inWholeMilliseconds)
    }

    override suspend fun advanceBy(duration: Duration) {
        if (currentMedia.isLiveStream) return
        // Rewinding past the start clamps to 0, e.g. 5000 ms minus 15 s gives 0.
        val newPosition = (exoPlayer.currentPosition + duration.inWholeMilliseconds).coerceAtLeast(0)
        exoPlayer.seekTo(newPosition)
    }

    override fun skipToPrevious() {
        // At the first item this does nothing; skipToNext does the same at the last one.
        if (exoPlayer.hasPreviousMediaItem()) exoPlayer.seekToPreviousMediaItem()
    }

    override fun skipToNext() {
        if (exoPlayer.hasNextMediaItem()) exoPlayer.seekToNextMediaItem()
    }

    override fun changeSpeed(speed: PlaybackSpeed) {
        exoPlayer.setPlaybackSpeed(speed.speed)
    }

    override fun mute(isMuted: Boolean) {
        exoPlayer.volume = if (isMuted) 0f else 1f
    }

    override fun toggleCloseCaption() {
        // NO-OP: audio has no captions
    }

    override fun subscribeToPodcast(url: String) {
        // NO-OP: podcast subscription is offered on iOS only
    }

    override fun isMediaStreamingServiceConnectedAsync(): Flow<Boolean> = flowOf(false)

    override fun dispose() {
        // Cancelled first, so the quality collector cannot prepare the player while it is
        // released.
        playerScope.cancel()
        exoPlayer.stop()
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }

    private inner class AudioPlayerEventListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // READY splits into Playing or Pause by playWhenReady; onPlayWhenReadyChanged keeps
            // that split up to date.
            stateAsync.value = when (playbackState) {
                Player.STATE_BUFFERING -> PlaybackState.Buffering
                Player.STATE_READY -> if (exoPlayer.playWhenReady) PlaybackState.Playing else PlaybackState.Pause
                Player.STATE_ENDED -> PlaybackState.Ended
                else -> if (exoPlayer.playerError != null) stateAsync.value else PlaybackState.Idle
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Outside READY the state is driven by onPlaybackStateChanged, e.g. it stays
            // Buffering.
            if (exoPlayer.playbackState == Player.STATE_READY) {
                stateAsync.value = if (playWhenReady) PlaybackState.Playing else PlaybackState.Pause
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // An item without a media id, or with an id not in the playlist, leaves the current
            // media unchanged.
            mediaItem?.mediaId?.let { id ->
                _playlist.value.medias.find { it.id == id }?.let { _currentMedia.value = it }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Geo-blocking wins; a failed network connection becomes NoConnectionException only
            // when the active network has no internet; any other error is passed on unchanged.
            val playbackError = when {
                error.isGeoBlocking() -> GeoBlockingException(error)
                error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED &&
                    !connectivityManager.hasInternetCapability() -> NoConnectionException(error)
                else -> error
            }
            stateAsync.value = PlaybackState.Error(playbackError)
        }
    }
}
