/*
 * Turns the state of one MediaPlayer into the flows a playlist player screen observes: media info,
 * playback progress, which controls and menu items to show, the video layer, errors and navigation
 * targets. Most UI flows combine the player's current media with progress, playlist, mute, caption
 * or streaming state, and build their lists when any of these changes. User actions enter through
 * onCommand, which calls the player, emits navigation, shares media or asks the launcher to open
 * or close a player. Anything it does not handle goes to onPlayerCommand.
 * currentSeekInteractionProgress and the show/hide toggle flow are the shared state that ties
 * seeking and user taps to control visibility.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.accessibility.AccessibilityInfo
import de.cyvevia.kmp.mediaplayer.core.analytics.MediaPlayerAnalytics
import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingHandler
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.app.Platform
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.network.asyncResourceToUIState
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.viewModelScope

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.CloseCaption
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerProgress
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.network.AsyncResource
import kotlinx.coroutines.flow.flow

/**
 * playerType picks the secondary item list and decides whether live video shows a seekbar, while
 * srcPlayer is only passed on to the launcher when closing.
 */
class PlaylistPlayerViewModel(
    internal val mediaPlayer: MediaPlayer,
    val playerType: PlayerType = PlayerType.Tab,
    internal val srcPlayer: PlayerType? = null,
    private val applicationInfo: ApplicationInfo,
    private val accessibilityInfo: AccessibilityInfo,
    private val sharingHandler: SharingHandler,
    private val playerLauncher: MediaPlayerLauncher,
    internal val mediaPlayerAnalytics: MediaPlayerAnalytics,
    override val richMediaAnalytics: RichMediaAnalytics,
) : BasicPlayerViewModel(
    mediaPlayer = mediaPlayer,
    richMediaAnalytics = richMediaAnalytics,
) {

    /**
     * Holds the seekbar position while the user drags, and null whenever no drag is in progress;
     * it is cleared only after a released seek has finished.
     */
    private val currentSeekInteractionProgress = MutableStateFlow<Double?>(null)

    /**
     * Both jobs run as separate children so that neither long-running collection blocks the other
     * from starting.
     */
    init {
        viewModelScope.launch {
            launch {
                observeCurrentMedia()
            }
            launch {
                doPlayerTracking()
            }
        }
    }

    fun reloadMediaResource() {
        mediaPlayer.reloadMediaResource()
    }

    /**
     * Emits nothing until the player has a non-null current media.
     */
    val mediaInfo: PlatformFlow<MediaInfo> = mediaPlayer.currentMedia
        .filterNotNull()
        .mediaInfoSource()
        .asPlatformFlow()

    val playbackControls: PlatformFlow<PlaybackItems> = playbackItems.asPlatformFlow()

    /**
     * The MutableStateFlow has a value from the start, so combine emits as soon as the first
     * progress arrives, and it emits again whenever a drag moves the seek position.
     */
    val playbackInfo: PlatformFlow<PlaybackInfo> = mediaPlayer.playerProgress.combine(
        currentSeekInteractionProgress,
        playbackInfoTransform
    ).asPlatformFlow()

    /**
     * Kept nullable so playerContentControls can tell when no station is selected; the public
     * selectedRadioStation below drops those nulls.
     */
    private val _selectedRadioStation: Flow<Pair<String, ImageVariant?>?> = combine(
        mediaPlayer.currentMedia.filterNotNull(),
        playlist,
        selectedRadioStationTransform
    )

    val selectedRadioStation: PlatformFlow<Pair<String, ImageVariant?>> = _selectedRadioStation
        .filterNotNull()
        .asPlatformFlow()

    /**
     * Emits only after all four sources have emitted, so the list is empty of meaning until a
     * current media exists. For example, a LivestreamAudio in a three-item playlist with a
     * selected station yields TITLE, PLAYER, STATION, while a one-item playlist yields only TITLE
     * and PLAYER.
     */
    val playerContentControls: PlatformFlow<PlayerContent> = combine(
        mediaPlayer.playerProgress.playerContentSource().distinctUntilChanged(),
        mediaPlayer.currentMedia.filterNotNull(),
        playlist,
        _selectedRadioStation,
    ) { state, media, playlist, selectedRadioChannel ->
        PlayerContent(
            buildList {
                when (media) {
                    is Media.OnDemandAudio -> {
                        add(PlayerContentControls.TITLE)
                        add(PlayerContentControls.PLAYER)
                        add(PlayerContentControls.SEEKBAR)
                    }

                    is Media.LivestreamAudio -> {
                        add(PlayerContentControls.TITLE)
                        add(PlayerContentControls.PLAYER)
                        if (playlist.medias.size > 1 && selectedRadioChannel != null)
                            add(PlayerContentControls.STATION)
                    }

                    is Media.LivestreamVideo,
                    is Media.OnDemandVideo,
                        -> {
                        add(PlayerContentControls.TITLE)
                        add(PlayerContentControls.VIDEOLAYER)
                        add(PlayerContentControls.PLAYER)
                        // The seekbar is left out only for a Tab player whose state is Live; an
                        // Inline player, or a null or non-live state, still gets it.
                        if (playerType != PlayerType.Tab || state != LiveState.Live) {
                            add(PlayerContentControls.SEEKBAR)
                        }
                    }
                }
            }
        )
    }.asPlatformFlow()

    /**
     * Uses the fullscreen source for every player type; the type only reaches the transform.
     */
    val primaryItems: PlatformFlow<List<MediaItem>> = fullscreenPrimaryItems(playerType)
        .asPlatformFlow()

    val primarySecondaryItems: PlatformFlow<List<MediaItem.IsMediaStreamingServiceConnected>> =
        mediaPlayer.currentMedia
            .filterNotNull()
            .primarySecondarySource()
            .asPlatformFlow()

    /**
     * Chosen once at construction: Inline players get the inlined list, and every other type gets
     * the fullscreen list.
     */
    val secondaryItems: PlatformFlow<List<MediaItem>> = when (playerType) {
        PlayerType.Inline -> inlinedSecondaryItems()
        else -> fullscreenSecondaryItems()
    }.asPlatformFlow()

    private val _uiState = mediaPlayer
        .mediaResource
        .uiStateSource()
        .asyncResourceToUIState(uiStateMapper)

    val uiState: PlatformFlow<UIState<MediaType, UiStateError>> = _uiState.asPlatformFlow()

    val playbackError: PlatformFlow<PlaybackError> = mediaPlayer
        .state
        .filterIsInstanceSource()
        .playbackErrorSource()
        .asPlatformFlow()

    /**
     * With replay 0, new collectors never receive old targets, and targets emitted while nobody
     * collects are lost. With one buffer slot and DROP_OLDEST, tryEmit never fails, and a slow
     * collector receives the newest target in place of an older one.
     */
    private val _navigation = MutableSharedFlow<NavigationTarget>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val navigation: PlatformFlow<NavigationTarget> = _navigation.asPlatformFlow()

    /**
     * true means the user interacted and controls should appear for a while. This flow has no
     * buffer, so emit waits for collectors, which is why every emit is launched in a coroutine.
     */
    private val _toggleShowHideControls = MutableSharedFlow<Boolean>()

    private val isSeeking = currentSeekInteractionProgress.isSeekingSource()

    val isMediaPlayingInStreamingService: PlatformFlow<Boolean> =
        mediaPlayer.isMediaStreamingServiceConnected.asPlatformFlow()

    /**
     * Controls may auto-hide only while a video plays on this device, no seek drag is active and
     * spoken feedback is off; every other case keeps them always visible. Spoken feedback is read
     * only when one of the combined flows emits. flatMapLatest cancels a running timer as soon as
     * a new visibility state arrives. WhileSubscribed stops all of this when nobody observes, and
     * onStart seeds true again on resubscription.
     */
    private val _showControls: StateFlow<Boolean> = combine(
        _toggleShowHideControls.onStart { emit(true) },
        mediaPlayer.state,
        mediaPlayer.currentMedia.filterNotNull(),
        mediaPlayer.isMediaStreamingServiceConnected,
        isSeeking,
    ) { triggerAutoHideControls,
        playerState,
        media,
        isMediaPlayingInStreamingService,
        isSeeking,
        ->
        if (
            playerState == PlaybackState.Playing &&
            !isMediaPlayingInStreamingService &&
            media.isVideo &&
            !isSeeking &&
            !accessibilityInfo.isSpokenFeedbackEnabled()
        ) {
            // After a tap (true) controls show temporarily; after a hide request (false) they go
            // straight to hidden.
            if (triggerAutoHideControls) ControlsVisibilityState.TEMPORARY_VISIBLE
            else ControlsVisibilityState.HIDDEN
        } else {
            ControlsVisibilityState.ALWAYS_VISIBLE
        }
    }.flatMapLatest { state ->
        updateAutoHideTimer(state)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        // Controls are shown until the first visibility state has been collected
        initialValue = true
    )

    val showControls: PlatformFlow<Boolean> = _showControls.asPlatformFlow()

    val videoLayer: PlatformFlow<VideoLayer?> = combine(
        mediaPlayer.nativePlayer,
        mediaPlayer.currentMedia,
        videoLayerTransform
    ).asPlatformFlow()

    /**
     * currentMedia is not null-filtered here, so the transform receives Media? and must handle the
     * time before any media is loaded.
     */
    private fun fullscreenPrimaryItems(
        playerType: PlayerType,
    ): Flow<List<MediaItem>> = combine(
        mediaPlayer.playerProgress.fullscreenPrimaryItemsSource().distinctUntilChanged(),
        mediaPlayer.currentMedia,
        fullscreenPrimaryItemsTransform(playerType = playerType, viewModel = this)
    )

    /**
     * Share is always appended last. For example, on iOS an OnDemandAudio in a two-item playlist
     * with a podcast URL gives speed, Info, Playlist, Subscribe, Share.
     */
    private fun fullscreenSecondaryItems(): Flow<List<MediaItem>> = combine(
        mediaPlayer.currentMedia.filterNotNull(),
        playlist,
        mediaPlayer.playbackSpeed,
        mediaPlayer.isMuted,
        mediaPlayer.closeCaption,
    ) { media, playlist, playbackSpeed, isMuted, closeCaption ->
        buildList {
            when (media) {
                is Media.LivestreamAudio -> {
                    add(MediaItem.Info)
                    // A song list with more than one entry wins over the web link; if neither
                    // applies, no song item is added.
                    when {
                        media.songsList.size > 1 -> add(MediaItem.SongList)
                        media.songListWebLink != null ->
                            add(MediaItem.SongListWebViewLink(media.songListWebLink))
                    }
                }

                is Media.LivestreamVideo -> {
                    add(MediaItem.Volume(isMuted))
                    add(MediaItem.Info)
                    // The item is added only when captions are available, so its first argument is
                    // always true.
                    if (closeCaption.isAvailable) {
                        add(MediaItem.CloseCaption(closeCaption.isAvailable, closeCaption.isEnabled))
                    }
                }

                is Media.OnDemandAudio -> {
                    add(MediaItem.SelectedPlaybackSpeed(playbackSpeed))
                    add(MediaItem.Info)
                    if (playlist.medias.size > 1) add(MediaItem.Playlist)
                    if (applicationInfo.platform == Platform.IOS && playlist.podcastInfo?.url != null)
                        add(MediaItem.Subscribe)
                }

                is Media.OnDemandVideo -> {
                    add(MediaItem.SelectedPlaybackSpeed(playbackSpeed))
                    add(MediaItem.Volume(isMuted))
                    add(MediaItem.Info)
                    if (closeCaption.isAvailable) {
                        add(MediaItem.CloseCaption(closeCaption.isAvailable, closeCaption.isEnabled))
                    }
                }
            }
            add(MediaItem.Share)
        }
    }

    private fun inlinedSecondaryItems(): Flow<List<MediaItem>> = combine(
        mediaPlayer.playerProgress.inlinedSecondarySource().distinctUntilChanged(),
        mediaPlayer.closeCaption,
        mediaPlayer.isMuted,
        mediaPlayer.currentMedia.filterNotNull(),
        inlinedSecondaryItemsTransform
    )

    fun onCommand(command: Command) {
        when (command) {
            is Command.Share -> viewModelScope.launch {
                mediaPlayer.media?.let { sharingHandler.share(it) }
            }

            Command.ShowInfo -> viewModelScope.launch {
                _navigation.emit(NavigationTarget.Info(mediaPlayer.playlistId))
            }

            Command.ToggleCloseCaption -> mediaPlayer.toggleCloseCaption()
            Command.ToggleVolume -> mediaPlayer.toggleMute()

            is Command.SeekTo -> {
                // While dragging, only the displayed position changes. On release, the seek runs
                // first and the drag value is cleared after seekTo returns, so the UI keeps
                // showing the target position until the seek is done.
                if (command.isInteractionInProgress) {
                    currentSeekInteractionProgress.value = command.position
                } else {
                    viewModelScope.launch {
                        mediaPlayer.seekTo(command.position)
                        currentSeekInteractionProgress.value = null
                    }
                    // Runs in its own coroutine so analytics does not wait for the seek, and it
                    // tracks nothing if the first current-media value is null.
                    viewModelScope.launch {
                        richMediaAnalytics.trackRichMediaSeek(
                            mediaPlayer.currentMedia.firstOrNull() ?: return@launch
                        )
                    }
                }
            }

            Command.SubscribeMedia -> viewModelScope.launch {
                // Uses the playlist's first emitted value; nothing happens if there is no podcast
                // URL.
                playlist.firstOrNull()?.podcastInfo?.url?.let {
                    mediaPlayer.subscribeToPodcast(it)
                }
            }

            is Command.ToggleControlsVisibility -> {
                viewModelScope.launch {
                    // _showControls is a StateFlow, so firstOrNull returns its current value:
                    // shown controls produce false (hide), and hidden controls produce true
                    // (show).
                    _toggleShowHideControls.emit(_showControls.firstOrNull() != true)
                }
            }

            Command.ShowPlaylist -> {
                _navigation.tryEmit(NavigationTarget.Playlist(mediaPlayer.playlistId))
            }

            // Even this no-op still re-shows the controls through the emit after the when block.
            Command.GoFloating -> {/*do nothing*/}
            // isPrimary is true only for live-stream media; with no media it is false.
            Command.GoFullscreen -> {
                playerLauncher.startFullScreenPlayer(
                    PlayerLaunchProperties(
                        playlistId = mediaPlayer.playlistId,
                        mediaType = mediaPlayer.mediaType,
                        isPrimary = mediaPlayer.media?.isLiveStream == true,
                        srcPlayer = playerType,
                    )
                )
            }

            // These commands and Close build the same close call.
            Command.BackToInline,
            Command.Minimize -> {
                playerLauncher.close(
                    properties = PlayerLaunchProperties(
                        playlistId = mediaPlayer.playlistId,
                        mediaType = mediaPlayer.mediaType,
                        isPrimary = mediaPlayer.media?.isLiveStream == true,
                    ),
                    playerType = playerType,
                    sourcePlayer = srcPlayer,
                )
            }

            Command.Close -> {
                playerLauncher.close(
                    properties = PlayerLaunchProperties(
                        playlistId = mediaPlayer.playlistId,
                        mediaType = mediaPlayer.mediaType,
                        isPrimary = mediaPlayer.media?.isLiveStream == true,
                    ),
                    playerType = playerType,
                    sourcePlayer = srcPlayer,
                )
            }

            Command.ShowRadioSelector -> {
                _navigation.tryEmit(
                    NavigationTarget.RadioSelector(mediaPlayer.playlistId)
                )
            }

            Command.ShowSongsList -> {
                _navigation.tryEmit(
                    NavigationTarget.SongsList(mediaPlayer.playlistId)
                )
            }

            is Command.ShowSongListWebViewLink -> viewModelScope.launch {
                _navigation.emit(NavigationTarget.ShowSongListWebViewLink(command.url))
            }
            else -> onPlayerCommand(command)
        }

        // Every command except the toggle itself shows the controls again, which through
        // flatMapLatest restarts any running auto-hide timer.
        if (command != Command.ToggleControlsVisibility) {
            viewModelScope.launch {
                _toggleShowHideControls.emit(true)
            }
        }
    }

    /**
     * A synchronous snapshot of the player, true only for a video that is currently playing.
     */
    fun shouldEnterPip(): Boolean {
        val currentMedia = mediaPlayer.media
        return currentMedia != null
                && currentMedia.isVideo
                && mediaPlayer.playbackState == PlaybackState.Playing
    }

    /**
     * scan starts from null and folds each filtered state into the next tracking event. The
     * initial null, and any step that yields no event, is dropped before collection. This suspends
     * for as long as the state flow keeps emitting.
     */
    internal suspend fun doPlayerTracking() {
        mediaPlayer.state.doPlayerTrackingFilter().scan(null, doPlayerTrackingScan())
            .filterNotNull().collect(doPlayerTrackingCollector())
    }

    private suspend fun observeCurrentMedia() = launchRichMedia()

    private fun Flow<Media>.mediaInfoSource(): Flow<MediaInfo> = MediaInfoFlow(this, this@PlaylistPlayerViewModel)

    /**
     * A getter with no backing field, so the property initializers declared above can read it
     * without getting null. The same holds for the other getter-based transforms below.
     */
    private val playbackInfoTransform: suspend (PlayerProgress, Double?) -> PlaybackInfo
        get() = PlaybackInfoLambda()::invoke

    private val selectedRadioStationTransform: suspend (Media, Playlist) -> Pair<String, ImageVariant?>?
        get() = { media, playlist -> selectedRadioStation(media, playlist) }

    private fun Flow<PlayerProgress>.playerContentSource(): Flow<LiveState?> = LiveStateFlow(this)

    private fun Flow<Media>.primarySecondarySource() = MediaItemsFlow(this)

    private fun Flow<AsyncResource<Playlist>>.uiStateSource() = MediaTypeFlow(this)

    private val uiStateMapper: (Throwable?, String?) -> UiStateError
        get() = uiStateErrorMapper

    private fun Flow<PlaybackState>.filterIsInstanceSource() = FilterIsInstanceFlow(this)

    private fun Flow<PlaybackState.Error>.playbackErrorSource() = PlaybackErrorFlow(this)

    private fun Flow<Double?>.isSeekingSource() = IsSeekingFlow(this)

    /**
     * A cold flow per visibility state; flatMapLatest cancels it when the next state arrives.
     */
    private fun updateAutoHideTimer(state: ControlsVisibilityState): Flow<Boolean> = flow { emitControlsVisibility(state) }

    private val videoLayerTransform: suspend (NativePlayerProvider?, Media?) -> VideoLayer?
        get() = videoLayerOf

    private fun Flow<PlayerProgress>.fullscreenPrimaryItemsSource() = FullscreenPrimaryItemsFlow(this)

    private fun fullscreenPrimaryItemsTransform(
        playerType: PlayerType,
        viewModel: PlaylistPlayerViewModel,
    ): suspend (LiveState?, Media?) -> List<MediaItem> = FullscreenPrimaryItemsLambda(playerType, viewModel)::invoke

    private fun Flow<PlayerProgress>.inlinedSecondarySource() = InlinedSecondaryItemsFlow(this)

    private val inlinedSecondaryItemsTransform: suspend (LiveState?, CloseCaption, Boolean, Media) -> List<MediaItem>
        get() = InlinedSecondaryItemsLambda()::invoke

    private fun Flow<PlaybackState>.doPlayerTrackingFilter() = PlayerStateFilterFlow(this)

    /**
     * Receives the previous event, or null on the first state, together with the new state.
     */
    private fun doPlayerTrackingScan(): suspend (TrackingEvent?, PlaybackState) -> TrackingEvent? =
        { event, state -> trackingEventFor(event, state) }

    private fun doPlayerTrackingCollector() = PlayerTrackingCollector(this)
}
