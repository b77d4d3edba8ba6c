/*
 * Plays a playlist of video media on a local ExoPlayer and moves playback to a Cast receiver while
 * a cast session is connected, publishing state, progress and caption flows through the
 * PlaylistPlayer interface. configurePlayerAndPlay stores the playlist, registers the session
 * listener and calls prepare, which loads every media item and seeks to the chosen one. A player
 * listener maps ExoPlayer states into stateAsync, and a remote callback does the same for the
 * receiver. When the local player becomes ready while a session is connected, prepareRemoteMedia
 * loads the current media remotely and stops ExoPlayer; playbackLocation then routes each control
 * call. Ending a session re-prepares locally at the remote position, paused.
 */
package de.cyvevia.kmp.mediaplayer.core.video

import android.net.ConnectivityManager
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.images.WebImage

import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.isGeoBlocking
import de.cyvevia.kmp.mediaplayer.core.appendTrackSelectionParameters
import de.cyvevia.kmp.mediaplayer.core.toMediaItem
import de.cyvevia.kmp.mediaplayer.core.toMediaItemsWithClosedCaption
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
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualityUseCase
import de.cyvevia.kmp.network.connectivity.NoConnectionException

import java.util.Locale

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal class AndroidVideoMediaPlayer(
    private val exoPlayer: ExoPlayer,
    playlist: Playlist,
    mediaQualityUseCase: MediaQualityUseCase,
    private val castContext: CastContext,
    private val connectivityManager: ConnectivityManager,
) : PlaylistPlayer {

    /**
     * Null while no session is known; set from the current session in configurePlayerAndPlay and
     * by the session listener, cleared on disconnect.
     */
    private var castSession: CastSession? = null

    private val _playlist = MutableStateFlow(playlist)
    override val id: String
        get() = _playlist.value.id
    override val type: MediaType
        get() = _playlist.value.mediaType

    /**
     * Starts at the first media, so a playlist with no medias throws here; afterwards it changes
     * only through onMediaItemTransition, not when a new playlist is emitted.
     */
    private val _currentMedia = MutableStateFlow(_playlist.value.medias.first())
    override val currentMedia: Media
        get() = _currentMedia.value
    override val currentMediaAsync: Flow<Media> = _currentMedia.filterNotNull()

    override val stateAsync = MutableStateFlow<PlaybackState>(PlaybackState.Idle)
    private val _isMediaPlayingRemote = MutableStateFlow(false)
    override fun isMediaStreamingServiceConnectedAsync(): Flow<Boolean> = _isMediaPlayingRemote

    /**
     * Restarts on every state change: while Playing it emits every 500 ms; for any other state the
     * loop body runs once, so at most one value is emitted. The gate uses the local player's
     * duration even while casting.
     */
    override val progressAsync = stateAsync.flatMapLatest { state ->
        flow {
            while (true) {
                if (exoPlayer.duration > 0) {
                    emit(progress)
                }
                delay(500)
                if (state !is PlaybackState.Playing) {
                    break
                }
            }
        }
    }

    /**
     * Starts true and is one input to the livestream-video case below.
     */
    private val _isEmbeddedCaptionAvailable = MutableStateFlow(true)
    /**
     * Audio never has captions; on-demand video needs at least one subtitle URL; livestream video
     * counts as captioned only when not casting.
     */
    private val isCloseCaptionAvailable: Flow<Boolean> = combine(
        currentMediaAsync,
        _isEmbeddedCaptionAvailable,
        _isMediaPlayingRemote
    ) { media, isEmbeddedCaptionAvailable, isMediaPlayingRemote ->
        when (media) {
            is Media.OnDemandAudio -> false
            is Media.OnDemandVideo -> !media.subtitlesUrls.isNullOrEmpty()
            is Media.LivestreamAudio -> false
            is Media.LivestreamVideo -> if (isMediaPlayingRemote) {
                false
            } else {
                isEmbeddedCaptionAvailable
            }
        }
    }

    private val _isCloseCaptionEnable = MutableStateFlow(false)
    /**
     * The track changes run in onEach, so they happen only while something collects this flow, and
     * again on each combined emission, not only on toggles.
     */
    override val closeCaptionAsync: Flow<CloseCaption> = combine(isCloseCaptionAvailable, _isCloseCaptionEnable) { isAvailable, isEnable ->
        CloseCaption(isAvailable, isEnable)
    }.onEach { caption ->
        if (caption.isEnabled) {
            // Uses the same id as the text track built in getSubtitleTrack, so the receiver
            // activates that track; an empty array deactivates all tracks.
            castSession?.remoteMediaClient?.setActiveMediaTracks(longArrayOf(CLOSE_CAPTION_TRACK_ID))
        } else {
            castSession?.remoteMediaClient?.setActiveMediaTracks(longArrayOf())
        }
        // Locally captions are switched by disabling or enabling the text track type, with German
        // as the preferred text language.
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !caption.isEnabled)
            .setPreferredTextLanguage("de")
            .build()
    }

    /**
     * configurePlayerAndPlay reads its first value; observeQualitySetting reacts only to later
     * values.
     */
    private val selectedVideoQuality: Flow<SelectedQuality> = mediaQualityUseCase.videoQualityForCurrentNetworkConnection

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the Main dispatcher keeps
     * ExoPlayer calls from these coroutines on the main thread.
     */
    private val playerScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val videoPlayerListener = VideoPlayerEventListener()

    override val nativePlayerProvider: NativePlayerProvider = object : NativePlayerProvider {
        override val nativePlayer: ExoPlayer = SharedVideoExoPlayer(exoPlayer)
    }

    private val sessionManageListener: SessionManagerListener<CastSession> = CastSessionManagerListener()

    private val remoteMediaCallback = RemoteClientCallback()

    /**
     * Changed only through setPlaybackLocation; every control method branches on it.
     */
    private var playbackLocation = PlaybackLocation.LOCAL

    /**
     * Kept so the speed can be passed to a remote load and restored on the local player when a
     * session ends.
     */
    private var currentPlaybackSpeed = 1f

    private enum class PlaybackLocation {
        LOCAL,
        REMOTE
    }

    init {
        // The listener is attached before any prepare so the first state changes reach stateAsync.
        exoPlayer.addListener(videoPlayerListener)
        observeQualitySetting()
    }

    override val progress: PlayerProgress
        get() {
            // Position is a fraction of the duration. Local example: 30_000 ms of 120_000 ms gives
            // 0.25. Remote livestreams divide by the fixed live window, so 3_600_000 ms gives 0.5;
            // with no client the fallback equals the window and gives 1.0.
            val playerPosition = when (playbackLocation) {
                PlaybackLocation.LOCAL -> {
                    if (exoPlayer.duration > 0) {
                        exoPlayer.currentPosition.toDouble() / exoPlayer.duration.toDouble()
                    } else {
                        0.0
                    }
                }
                PlaybackLocation.REMOTE -> {
                    val duration = if (currentMedia is Media.LivestreamVideo) {
                        LIVE_WINDOW_DURATION_MS
                    } else {
                        castSession?.remoteMediaClient?.streamDuration ?: 0
                    }
                    if (duration > 0) {
                        if (currentMedia is Media.LivestreamVideo) {
                            val delayToLive = castSession?.remoteMediaClient?.approximateStreamPosition ?: LIVE_WINDOW_DURATION_MS
                            delayToLive.toDouble() / LIVE_WINDOW_DURATION_MS
                        } else {
                            val position = castSession?.remoteMediaClient?.approximateStreamPosition ?: 0
                            position.toDouble() / duration.toDouble()
                        }
                    } else {
                        0.0
                    }
                }
            }

            // The on-demand duration from the media info wins; otherwise the local player's
            // duration is used.
            val duration = (currentMedia.info as? MediaInfo.OnDemand)?.duration ?: exoPlayer.duration.milliseconds
            // Audio livestreams are always Live. For video, the Start check comes first: position
            // 30_000 ms gives Start even if the live offset is also small; an offset under 60 s
            // gives Live, anything else Between. Both checks read the local player, even while
            // casting.
            val liveState = if (currentMedia.isLiveStream) {
                if (!currentMedia.isVideo) {
                    LiveState.Live
                } else if (exoPlayer.currentPosition < 60.seconds.inWholeMilliseconds) {
                    LiveState.Start
                } else if (exoPlayer.currentLiveOffset < 60.seconds.inWholeMilliseconds) {
                    LiveState.Live
                } else {
                    LiveState.Between
                }
            } else {
                null
            }

            return PlayerProgress(playerPosition, duration, liveState)
        }

    private fun setPlaybackLocation(value: PlaybackLocation) {
        // The remote flag is published before the field changes; tryEmit on a MutableStateFlow
        // does not fail.
        _isMediaPlayingRemote.tryEmit(value != PlaybackLocation.LOCAL)
        playbackLocation = value
    }

    override val state: PlaybackState
        get() = stateAsync.value

    /**
     * drop(1) skips the value current when collection begins, so only later quality changes act.
     * Whether to rebuild or only cap bitrate is decided by the first media's stream URL.
     */
    private fun observeQualitySetting() {
        playerScope.launch {
            selectedVideoQuality
                .drop(1)
                .collectLatest { quality ->
                    val playlist = _playlist.value
                    // An empty playlist or a media without a stream URL leaves the player
                    // untouched.
                    val media = playlist.medias.firstOrNull() ?: return@collectLatest
                    val streamUrl = media.streamUrl ?: return@collectLatest
                    if (streamUrl is StreamUrl.NonAdaptiveStream) {
                        val mediaId = exoPlayer.currentMediaItem?.mediaId
                        val position = exoPlayer.currentPosition
                        val isMuted = exoPlayer.volume == 0f
                        val isPlayWhenReady = exoPlayer.playWhenReady
                        // Non-adaptive streams are rebuilt with the new quality, keeping media id,
                        // position, mute and playWhenReady; speed is not passed, so prepare leaves
                        // it as it is.
                        prepare(playlist, mediaId, position, isMuted, quality, playWhenReady = isPlayWhenReady)
                    } else {
                        // Adaptive streams keep playing and only get a new bitrate cap.
                        exoPlayer.appendTrackSelectionParameters {
                            setMaxVideoBitrate(
                                getMaxBitrate(streamUrl, quality),
                            )
                        }
                    }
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
        // Returns as soon as the coroutine is launched; the work runs later on the main thread.
        playerScope.launch {
            _playlist.emit(playlist)
            // Removing before adding keeps repeated calls from registering the listener twice.
            castContext.sessionManager.removeSessionManagerListener(sessionManageListener, CastSession::class.java)
            castContext.sessionManager.addSessionManagerListener(sessionManageListener, CastSession::class.java)
            // An existing session is stored but not loaded here; the STATE_READY handler hands off
            // once the local player is ready.
            castSession = castContext.sessionManager.currentCastSession

            val position = progress.position.inWholeMilliseconds
            // Suspends until the quality flow delivers a value.
            val quality = selectedVideoQuality.first()
            prepare(playlist, currentMedia, position, isMuted, quality, playbackSpeed.speed, playWhenReady)
        }
    }

    private fun prepare(
        playlist: Playlist,
        mediaId: String? = null,
        position: Long,
        isMuted: Boolean,
        quality: SelectedQuality,
        playbackSpeed: Float? = null,
        playWhenReady: Boolean = true,
    ) {
        // Stops and clears first so items from an earlier playlist never mix with the new ones.
        exoPlayer.stop()
        exoPlayer.clearMediaItems()

        val medias = playlist.medias
        exoPlayer.addMediaItems(medias.map { it.toMediaItemsWithClosedCaption(quality) })

        val mediaIndex = medias.indexOfFirst { it.id == mediaId }
        // A missing id (index -1) and index 0 both select the first item.
        val currentMediaItemIndex = mediaIndex.takeIf { it > 0 } ?: 0

        exoPlayer.appendTrackSelectionParameters {
            // The cap is taken from the selected media's stream type, not from the first media's.
            setMaxVideoBitrate(getMaxBitrate(playlist.medias[currentMediaItemIndex].streamUrl, quality))
        }
        if (playbackSpeed != null) {
            exoPlayer.setPlaybackSpeed(playbackSpeed)
            currentPlaybackSpeed = playbackSpeed
        }
        exoPlayer.volume = getVolume(isMuted)
        // Seeking before prepare makes loading start at the requested item and position;
        // playWhenReady is set last.
        exoPlayer.seekTo(currentMediaItemIndex, position)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = playWhenReady
    }

    override suspend fun replay() {
        // Both steps follow playbackLocation, so on a receiver this restarts the remote media.
        seekTo(0.0)
        play()
    }

    override suspend fun advanceBy(duration: Duration) {
        // Local seeks add to the ExoPlayer position; remote seeks add to the receiver's position
        // instead. No clamping is done; a negative duration rewinds.
        val newPosition = exoPlayer.currentPosition + duration.inWholeMilliseconds
        when (playbackLocation) {
            PlaybackLocation.LOCAL -> exoPlayer.seekTo(newPosition)
            PlaybackLocation.REMOTE -> castSession?.remoteMediaClient?.let { it.seekTo(it.approximateStreamPosition + duration.inWholeMilliseconds) }
        }
    }

    override suspend fun seekTo(progress: Double) {
        // The fraction is scaled by the local player's duration in both locations. For a live item
        // at 1.0 the target sits 1000 ms before the end: duration 120_000 gives 119_000, and a
        // short duration is clamped to 0.
        val correctedProgress = if (progress == 1.0 && exoPlayer.isCurrentMediaItemLive) {
            (exoPlayer.duration - 1000).coerceAtLeast(0)
        } else {
            exoPlayer.duration
        }
        val newPosition: Long = (progress * correctedProgress).toLong()
        when (playbackLocation) {
            PlaybackLocation.LOCAL -> exoPlayer.seekTo(newPosition)
            PlaybackLocation.REMOTE -> castSession?.remoteMediaClient?.seekTo(newPosition)
        }
    }

    override fun skipToNext() {
        // NO-OP: not supported for video
    }

    override fun skipToPrevious() {
        // NO-OP: not supported for video
    }

    override fun mute(isMuted: Boolean) {
        when (playbackLocation) {
            PlaybackLocation.LOCAL -> exoPlayer.volume = getVolume(isMuted)
            // Remotely this sets the session volume to 0.0 or 1.0.
            PlaybackLocation.REMOTE -> castSession?.let {
                it.volume = getVolume(isMuted).toDouble()
            }
        }
    }

    override fun play() {
        when (playbackLocation) {
            PlaybackLocation.LOCAL -> {
                // After an error the player has to be prepared again before playWhenReady can
                // resume playback.
                if (exoPlayer.playerError != null) {
                    exoPlayer.prepare()
                }
                exoPlayer.playWhenReady = true
            }
            PlaybackLocation.REMOTE -> {
                val remoteMediaClient = castSession?.remoteMediaClient
                // A receiver idle because of an error gets the current media loaded again before
                // play is sent.
                if (remoteMediaClient != null && remoteMediaClient.idleReason == MediaStatus.IDLE_REASON_ERROR) {
                    prepareRemoteMedia()
                }
                castSession?.remoteMediaClient?.play()
            }
        }
    }

    override fun pause() {
        when (playbackLocation) {
            PlaybackLocation.LOCAL -> exoPlayer.playWhenReady = false
            PlaybackLocation.REMOTE -> castSession?.remoteMediaClient?.pause()
        }
    }

    override fun selectMedia(mediaId: String) {
        // NO-OP: not supported for video
    }

    override fun dispose() {
        // Cancelling the scope first keeps pending coroutines from calling prepare on a released
        // player; the instance cannot be reused after release.
        playerScope.cancel()
        exoPlayer.stop()
        exoPlayer.removeListener(videoPlayerListener)
        exoPlayer.setMediaItems(emptyList())
        exoPlayer.release()
        castSession?.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
        castContext.sessionManager.removeSessionManagerListener(sessionManageListener, CastSession::class.java)
    }

    override fun changeSpeed(speed: PlaybackSpeed) {
        when (playbackLocation) {
            PlaybackLocation.LOCAL -> exoPlayer.setPlaybackSpeed(speed.speed)
            PlaybackLocation.REMOTE -> castSession?.remoteMediaClient?.setPlaybackRate(speed.speed.toDouble())
        }
        // Stored in both locations so a later handoff keeps the speed.
        currentPlaybackSpeed = speed.speed
    }

    override fun toggleCloseCaption() {
        // Only flips the flag; the tracks change where closeCaptionAsync is collected.
        _isCloseCaptionEnable.tryEmit(!_isCloseCaptionEnable.value)
    }

    override fun subscribeToPodcast(url: String) {
        // NO-OP: not supported for video
    }

    /**
     * Unmuting always restores full volume, not an earlier level.
     */
    private fun getVolume(isMuted: Boolean): Float {
        return when (isMuted) {
            true -> 0f
            else -> 1f
        }
    }

    /**
     * Start leads to a remote load, end and failures to a return to local control, ending to a
     * paused local re-prepare; suspend and resume events do nothing.
     */
    private inner class CastSessionManagerListener : SessionManagerListener<CastSession> {
        override fun onSessionEnded(session: CastSession, error: Int) {
            onApplicationDisconnected()
        }

        override fun onSessionEnding(session: CastSession) {
            // Position and volume are read from the stored session right away, before the launched
            // coroutine runs.
            val remotePosition = castSession?.remoteMediaClient?.approximateStreamPosition
            val remoteVolume = castSession?.volume
            playerScope.launch {
                val playlist = _playlist.value
                val currentMediaId = currentMedia.id
                val position = remotePosition ?: 0L
                // Any volume below 1.0 counts as muted, e.g. 0.5; a missing volume counts as 0.0,
                // so muted.
                val isMuted = (remoteVolume ?: 0.0) < 1.0
                val quality = selectedVideoQuality.first()
                prepare(
                    playlist = playlist,
                    mediaId = currentMediaId,
                    position = position,
                    isMuted = isMuted,
                    quality = quality,
                    playbackSpeed = currentPlaybackSpeed,
                    playWhenReady = false,
                )
            }
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            onApplicationDisconnected()
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            // NO-OP
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            // NO-OP
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            onApplicationDisconnected()
        }

        override fun onSessionStarting(session: CastSession) {
            // NO-OP
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            onApplicationConnected(session)
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            // NO-OP
        }

        private fun onApplicationConnected(castSession: CastSession) {
            // Stores the session first because prepareRemoteMedia reads the field.
            this@AndroidVideoMediaPlayer.castSession = castSession
            prepareRemoteMedia()
        }

        private fun onApplicationDisconnected() {
            // The callback is unregistered before the field is cleared, while the client is still
            // reachable.
            castSession?.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
            castSession = null
            setPlaybackLocation(PlaybackLocation.LOCAL)
        }
    }

    private fun buildMediaInfo(): com.google.android.gms.cast.MediaInfo? {
        // Always uses HIGH quality for the receiver, whatever the selected quality.
        val mediaItem = currentMedia.toMediaItem(SelectedQuality.HIGH)

        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            // A missing subtitle is sent as an empty string.
            val subtitle = currentMedia.subtitle ?: ""
            putString(MediaMetadata.KEY_SUBTITLE, subtitle)
            putString(MediaMetadata.KEY_TITLE, currentMedia.title)
            mediaItem.mediaMetadata.artworkUri?.let { addImage(WebImage(it)) }
        }

        // With no URI no media info is built, and null is passed on to the load request.
        val uri = mediaItem.localConfiguration?.uri ?: return null
        return com.google.android.gms.cast.MediaInfo.Builder(uri.toString())
            .setContentType(MimeTypes.VIDEO_MP4)
            .setMetadata(mediaMetadata)
            .setMediaTracks(listOfNotNull(getSubtitleTrack(currentMedia)))
            .setStreamDuration(exoPlayer.duration)
            .build()
    }

    private fun getSubtitleTrack(media: Media): MediaTrack? {
        val onDemandVideo = media as? Media.OnDemandVideo ?: return null
        // Only the first subtitle URL ending in .vtt is used; with none, no track is attached.
        val captionsUrl = onDemandVideo.subtitlesUrls?.firstOrNull { it.endsWith(".vtt") } ?: return null
        return MediaTrack.Builder(CLOSE_CAPTION_TRACK_ID, MediaTrack.TYPE_TEXT)
            .setName("German Subtitle")
            .setSubtype(MediaTrack.TYPE_TEXT)
            .setContentId(captionsUrl)
            .setLanguage(Locale.GERMANY)
            .build()
    }

    private inner class RemoteClientCallback : RemoteMediaClient.Callback() {
        /**
         * Re-applies the caption track after metadata updates so an enabled caption stays active
         * on the receiver.
         */
        override fun onMetadataUpdated() {
            super.onMetadataUpdated()

            if (_isCloseCaptionEnable.value) {
                castSession?.remoteMediaClient?.setActiveMediaTracks(longArrayOf(CLOSE_CAPTION_TRACK_ID))
            }
        }

        override fun onStatusUpdated() {
            super.onStatusUpdated()

            val remoteMediaClient = castSession?.remoteMediaClient ?: return
            // Loading counts as Buffering; an idle player maps by reason to Error or Ended, and a
            // cancelled, unknown or other reason, like any unlisted state, maps to Pause.
            val newState = when (remoteMediaClient.playerState) {
                MediaStatus.PLAYER_STATE_PLAYING -> PlaybackState.Playing
                MediaStatus.PLAYER_STATE_PAUSED -> PlaybackState.Pause
                MediaStatus.PLAYER_STATE_BUFFERING -> PlaybackState.Buffering
                MediaStatus.PLAYER_STATE_LOADING -> PlaybackState.Buffering
                MediaStatus.PLAYER_STATE_IDLE -> {
                    when (remoteMediaClient.idleReason) {
                        MediaStatus.IDLE_REASON_CANCELED -> PlaybackState.Pause
                        MediaStatus.IDLE_REASON_ERROR -> {
                            PlaybackState.Error(RuntimeException("Chromecast playback error"))
                        }
                        MediaStatus.IDLE_REASON_FINISHED -> PlaybackState.Ended
                        else -> PlaybackState.Pause
                    }
                }
                else -> PlaybackState.Pause
            }
            stateAsync.tryEmit(newState)
        }
    }

    /**
     * Loads the current media on the receiver with autoplay, the last speed and the start time
     * from progress; progress is read before the location flips, so it reflects the local player.
     */
    private fun prepareRemoteMedia() {
        val castSession = castSession ?: return
        castSession.remoteMediaClient?.registerCallback(remoteMediaCallback)
        // Without a remote client nothing is registered or loaded.
        val remoteMediaClient = castSession.remoteMediaClient ?: return

        val mediaInfo = buildMediaInfo()
        remoteMediaClient.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setPlaybackRate(currentPlaybackSpeed.toDouble())
                .setCurrentTime(progress.position.inWholeMilliseconds)
                .build(),
        )
        setPlaybackLocation(PlaybackLocation.REMOTE)
        // Stopping ExoPlayer keeps the phone and the receiver from playing at once.
        exoPlayer.stop()
    }

    private fun getMaxBitrate(streamUrl: StreamUrl, quality: SelectedQuality): Int {
        // Example: adaptive stream with LOW gives a 1_000_000 cap; every other case gives
        // Int.MAX_VALUE, i.e. no cap.
        return if (streamUrl is StreamUrl.AdaptiveStream && quality == SelectedQuality.LOW) 1000000 else Int.MAX_VALUE
    }

    /**
     * Wraps a millisecond position in MediaSeekOptions for the remote seeks above.
     */
    private fun RemoteMediaClient.seekTo(position: Long): PendingResult<RemoteMediaClient.MediaChannelResult> {
        val mediaSeekOptionsBuilder = MediaSeekOptions.Builder()
        val mediaSeekOptions = mediaSeekOptionsBuilder
            .setPosition(position)
            .build()
        return seek(mediaSeekOptions)
    }

    private inner class VideoPlayerEventListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val newState = when (playbackState) {
                Player.STATE_BUFFERING -> PlaybackState.Buffering
                Player.STATE_READY -> {
                    // Each time the local player becomes ready during a connected session,
                    // playback is handed to the receiver.
                    if (castSession?.isConnected == true) {
                        prepareRemoteMedia()
                    }
                    if (exoPlayer.playWhenReady) {
                        PlaybackState.Playing
                    } else {
                        PlaybackState.Pause
                    }
                }
                Player.STATE_ENDED -> PlaybackState.Ended
                else -> {
                    PlaybackState.Idle
                }
            }
            stateAsync.tryEmit(newState)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Skipped while buffering; the later STATE_READY then emits Playing or Pause.
            if (exoPlayer.playbackState != Player.STATE_BUFFERING) {
                stateAsync.tryEmit(if (playWhenReady) PlaybackState.Playing else PlaybackState.Pause)
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Ids with no matching media in the current playlist are ignored.
            mediaItem?.mediaId?.let { newMediaId ->
                _playlist.value.medias.find { it.id == newMediaId }?.let { newMedia ->
                    _currentMedia.tryEmit(newMedia)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Recovering from BehindLiveWindowException
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                // Jumps to the default position and prepares again without emitting an error.
                exoPlayer.seekToDefaultPosition()
                exoPlayer.prepare()
                return
            }
            val newPlaybackError = when {
                error.isGeoBlocking() -> GeoBlockingException(error)
                // A connection failure becomes NoConnectionException only when the device has no
                // internet capability; otherwise the original error is kept.
                error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED && !connectivityManager.hasInternetCapability() -> NoConnectionException(error)
                else -> error
            }
            stateAsync.tryEmit(PlaybackState.Error(newPlaybackError))
        }
    }

    private companion object {
        /**
         * 7_200_000 ms, the window assumed for remote livestream progress.
         */
        val LIVE_WINDOW_DURATION_MS = 120.minutes.inWholeMilliseconds
        /**
         * Shared by the subtitle track and every setActiveMediaTracks call.
         */
        const val CLOSE_CAPTION_TRACK_ID = 1L
    }
}
