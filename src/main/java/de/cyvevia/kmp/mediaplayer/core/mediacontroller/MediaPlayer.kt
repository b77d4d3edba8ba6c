/*
 * Loads one playlist through reloadCount and starts it on the first successful load, either on a
 * pooled native player or, when not asked to play, as a SnapshotPlayer. Every public flow follows
 * the player state flow through flatMapLatest, so replacing the player, snapshot to native or
 * back, switches all of them at once. Calls made before any player exists only update
 * requestedMediaId and playWhenReady, which start then reads. While a native audio player plays,
 * pauses or ends, the playlist, media and position are saved as the last active audio. dispose
 * cancels the scope and disposes a native player.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaEventsGenerator
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.MediaInfo
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.models.audio.LastActiveAudioParams
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.core.repositories.LastActiveAudioRepository
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadPlaylistUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.SongListUseCase
import de.cyvevia.kmp.network.AsyncResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The player of one playlist, shared by every view that shows it. It loads the playlist, plays it
 * on a [PlaylistPlayer] from the pool, merges the polled song list into a live station's media and
 * keeps the last active audio. Until it plays, or after its native player was released, a
 * [SnapshotPlayer] holds the media and position.
 */
class MediaPlayer internal constructor(
    parameter: MediaPlayerParameter,
    private val loadPlaylistUseCase: LoadPlaylistUseCase,
    private val playerPool: PlaylistPlayerPool,
    songListUseCase: SongListUseCase,
    private val lastActiveAudioRepository: LastActiveAudioRepository,
    richMediaAnalytics: RichMediaAnalytics,
    private val onNativePlayerTaken: (MediaPlayer, PlaylistPlayer) -> Unit,
) {
    val playlistId: String = parameter.playlistId

    val richMediaEventsGenerator = RichMediaEventsGenerator(this, richMediaAnalytics)

    /**
     * Read by start, so it takes effect only while no player exists; switchToMedia updates it.
     */
    private var requestedMediaId: String? = parameter.mediaId
    private var playWhenReady: Boolean = parameter.playWhenReady

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Each increment starts a new load, and flatMapLatest cancels the one before it.
     */
    private val reloadCount = MutableStateFlow(0)
    /**
     * Null until the first load succeeds and again after dispose; otherwise a native or a snapshot
     * player.
     */
    private val player = MutableStateFlow<PlaylistPlayer?>(null)

    /**
     * Eagerly starts loading at construction; the value is Loading until the first result.
     */
    val mediaResource: StateFlow<AsyncResource<Playlist>> = reloadCount
        .flatMapLatest { loadPlaylistUseCase.load(playlistId) }
        .stateIn(scope, SharingStarted.Eagerly, AsyncResource.Loading)

    /**
     * Idle while there is no player.
     */
    val state: Flow<PlaybackState> = player.flatMapLatest { it?.stateAsync ?: flowOf(PlaybackState.Idle) }

    /**
     * A live station's media carries the polled song list.
     */
    val currentMedia: StateFlow<Media?> = player
        .flatMapLatest { it?.currentMediaAsync ?: flowOf(null) }
        .distinctUntilChanged()
        .flatMapLatest { media ->
            val songListUrl = (media as? Media.LivestreamAudio)?.songListApiUrl
            // The unchanged media is emitted first, so it shows before the first song list
            // arrives; a null song list gives an empty track list.
            if (media is Media.LivestreamAudio && songListUrl != null) {
                songListUseCase.getSongList(songListUrl, media.id)
                    .map { songs -> media.copy(songsList = songs?.tracks.orEmpty()) }
                    .onStart { emit(media) }
            } else {
                flowOf(media)
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, null)

    val playerProgress: Flow<PlayerProgress> =
        player.flatMapLatest { it?.progressAsync ?: flowOf(PlayerProgress.EMPTY) }

    val nativePlayer: Flow<NativePlayerProvider?> = player.map { it?.nativePlayerProvider }

    private val _playbackSpeed = MutableStateFlow(PlaybackSpeed.Normal)
    val playbackSpeed: StateFlow<PlaybackSpeed> = _playbackSpeed

    private val _isMuted = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> = _isMuted

    val closeCaption: Flow<CloseCaption> =
        player.flatMapLatest { it?.closeCaptionAsync ?: flowOf(CloseCaption(isAvailable = false, isEnabled = false)) }

    val isMediaStreamingServiceConnected: Flow<Boolean> =
        player.flatMapLatest { it?.isMediaStreamingServiceConnectedAsync() ?: flowOf(false) }

    /**
     * Falls back to the player's own media while the song list flow has not emitted yet.
     */
    val media: Media?
        get() = currentMedia.value ?: player.value?.currentMedia

    val playbackState: PlaybackState
        get() = player.value?.state ?: PlaybackState.Idle

    /**
     * Before any player exists, the type comes from the loaded playlist, or null while it loads.
     */
    val mediaType: MediaType?
        get() = player.value?.type ?: mediaResource.value.dataOrNull()?.mediaType

    init {
        // Only the first success starts playback; later reloads leave a player that already exists
        // alone.
        mediaResource.filterIsInstance<AsyncResource.Success<Playlist>>()
            .onEach { if (player.value == null) start(it.value) }
            .launchIn(scope)
        // Each change of state or media may save the last active audio.
        combine(state, currentMedia) { state, media -> state to media }
            .onEach { (state, media) -> saveLastActiveAudio(state, media) }
            .launchIn(scope)
    }

    private suspend fun start(playlist: Playlist) {
        // Requested media first, else the first media; an empty playlist starts nothing.
        val media = playlist.medias.firstOrNull { it.id == requestedMediaId } ?: playlist.medias.firstOrNull() ?: return
        val saved = lastActiveAudioRepository.readLastActiveAudioParams()
        // The saved position applies only to the same playlist and the same media.
        val progress = startProgress(media, saved?.takeIf { it.playlistId == playlistId && it.mediaId == media.id })
        if (playWhenReady) {
            playOnNativePlayer(playlist, media.id, progress)
        } else {
            player.value = SnapshotPlayer(playlist, media, progress).apply {
                // Current mute and speed are passed, so the snapshot shows them; realStateCreated
                // is false because no native player has run yet.
                configure(playlist, media.id, progress, _isMuted.value, _playbackSpeed.value, realStateCreated = false)
            }
        }
    }

    private fun startProgress(media: Media, saved: LastActiveAudioParams?): PlayerProgress {
        // A live stream never resumes from a saved position.
        if (media.isLiveStream) return PlayerProgress.EMPTY_LIVE
        val duration: Duration? = (media.info as? MediaInfo.OnDemand)?.duration
        if (saved == null || duration == null || !duration.isPositive()) return PlayerProgress.EMPTY
        // 90000 ms saved of a 6-minute media gives 0.25.
        return PlayerProgress(saved.position.milliseconds / duration, duration, null)
    }

    private suspend fun playOnNativePlayer(playlist: Playlist, mediaId: String, progress: PlayerProgress) {
        val nativePlayer = playerPool.createPlayer(playlist)
        // Runs before player is set, so another MediaPlayer holding the same native player moves
        // to a snapshot first.
        onNativePlayerTaken(this, nativePlayer)
        player.value = nativePlayer
        nativePlayer.configurePlayerAndPlay(
            playlist = playlist,
            currentMedia = mediaId,
            progress = progress,
            isMuted = _isMuted.value,
            playbackSpeed = _playbackSpeed.value,
            playWhenReady = true,
        )
    }

    /**
     * Identity, not equality: it asks whether this exact pooled instance is held.
     */
    internal fun holds(playlistPlayer: PlaylistPlayer) = player.value === playlistPlayer

    /**
     * Keeps media and position in a snapshot. With [dispose], the native player is also released
     * (else another playlist has taken it over).
     */
    internal fun releaseNativePlayer(dispose: Boolean) {
        val current = player.value ?: return
        // A snapshot has no native player to release.
        if (current is SnapshotPlayer) return
        // Without loaded playlist data, the native player stays in place.
        val playlist = mediaResource.value.dataOrNull() ?: return
        // Taken from the native player before it can be disposed or reconfigured by another
        // playlist.
        player.value = SnapshotPlayer(playlist, current.currentMedia, current.progress).apply {
            configure(playlist, current.currentMedia.id, current.progress, _isMuted.value, _playbackSpeed.value, realStateCreated = true)
        }
        if (dispose) {
            // Removed from the pool before disposal, so the pool does not hand out a released
            // player.
            playerPool.removePlayer(current.id)
            current.dispose()
        }
    }

    private fun saveLastActiveAudio(state: PlaybackState, media: Media?) {
        val current = player.value ?: return
        // Only a native audio player with a known media is saved.
        if (current is SnapshotPlayer || current.type != MediaType.AUDIO || media == null) return
        // Idle, Buffering and Error are not saved, so a failed start does not overwrite the stored
        // position.
        if (state == PlaybackState.Playing || state == PlaybackState.Pause || state == PlaybackState.Ended) {
            lastActiveAudioRepository.saveLastActiveAudio(
                playlistId,
                media.id,
                current.progress.position.inWholeMilliseconds
            )
        }
    }

    fun play() {
        val current = player.value
        if (current is SnapshotPlayer) {
            // Resumes the snapshot's media and position on a native player taken from the pool.
            scope.launch { playOnNativePlayer(current.playlist, current.currentMedia.id, current.progress) }
        } else if (current == null) {
            // No player yet: start will play as soon as the playlist loads.
            playWhenReady = true
        } else {
            current.play()
        }
    }

    fun pause() {
        // Before any player exists, this cancels a pending autoplay.
        if (player.value == null) playWhenReady = false
        player.value?.pause()
    }

    suspend fun seekTo(progress: Double) {
        player.value?.seekTo(progress)
    }

    suspend fun advanceBy(duration: Duration) {
        player.value?.advanceBy(duration)
    }

    fun skipToNext() {
        player.value?.skipToNext()
    }

    fun skipToPrevious() {
        player.value?.skipToPrevious()
    }

    suspend fun replay() {
        player.value?.replay()
    }

    fun changeSpeed(speed: PlaybackSpeed) {
        // Stored, so a player created later is configured with it.
        _playbackSpeed.value = speed
        player.value?.changeSpeed(speed)
    }

    fun toggleMute() {
        _isMuted.value = !_isMuted.value
        player.value?.mute(_isMuted.value)
    }

    fun toggleCloseCaption() {
        player.value?.toggleCloseCaption()
    }

    fun switchToMedia(mediaId: String?, autoPlay: Boolean) {
        val current = player.value
        if (current == null) {
            if (mediaId != null) requestedMediaId = mediaId
            // A pending autoplay is kept; this can turn it on but never off.
            playWhenReady = playWhenReady || autoPlay
            return
        }
        // On a snapshot the selection goes to SnapshotPlayer, whose behaviour is not shown here.
        if (mediaId != null) current.selectMedia(mediaId)
        if (autoPlay) play()
    }

    fun subscribeToPodcast(url: String) {
        player.value?.subscribeToPodcast(url)
    }

    fun reloadMediaResource() {
        reloadCount.value++
    }

    internal fun dispose() {
        // Cancelled first, so no collector starts a player while this one is torn down.
        scope.cancel()
        val current = player.value ?: return
        if (current !is SnapshotPlayer) {
            playerPool.removePlayer(current.id)
            current.dispose()
        }
        // Null afterwards, so every public flow falls back to its empty value.
        player.value = null
    }
}
