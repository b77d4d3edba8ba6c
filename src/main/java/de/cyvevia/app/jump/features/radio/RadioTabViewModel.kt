/*
 * Builds the radio tab's screen state and handles its clicks. The state joins two inputs: stream
 * entries marked with whether a player is currently playing them, and link entries loaded through
 * a refreshable controller that turns load errors into UI error types. The state emits only after
 * both inputs have emitted once, and refresh reloads only the links. A click on a link emits a web
 * view navigation target, and a click on a stream starts the media player.
 */
package de.cyvevia.app.jump.features.radio

import co.touchlab.kermit.Logger
import de.cyvevia.app.jump.features.NavigationTarget
import de.cyvevia.app.jump.features.UiErrorType
import de.cyvevia.app.jump.features.analytics.JumpRadioAnalytics
import de.cyvevia.app.jump.features.radio.repositories.RadioConfigRepository
import de.cyvevia.app.jump.features.radio.repositories.RadioEntry
import de.cyvevia.app.jump.features.radio.repositories.RadioMenuLinks
import de.cyvevia.app.jump.features.radio.repositories.RadioTabState
import de.cyvevia.app.jump.features.radio.repositories.mapToMenuEntry
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.NowPlayingProvider
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.network.RefreshableStoreDataController
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import de.cyvevia.kmp.network.mapSuccess
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class RadioTabViewModel(
    private val radioConfigRepository: RadioConfigRepository,
    private val mediaPlayerLauncher: MediaPlayerLauncher,
    private val nowPlaying: NowPlayingProvider,
    private val tracker: JumpRadioAnalytics,

    ) : ViewModel() {

    /**
     * With no replay and no collector attached, an emitted target is lost; the one-slot buffer
     * that drops the oldest value lets tryEmit return without suspending.
     */
    private val _navigation = MutableSharedFlow<NavigationTarget.WebView>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val navigation: PlatformFlow<NavigationTarget.WebView> = _navigation.asPlatformFlow()

    /**
     * The key is always Unit, so refresh reloads the single link list; the loaded links run on the
     * default dispatcher and are shared with the latest value replayed to new subscribers.
     */
    private val dataController = RefreshableStoreDataController(
        key = Unit,
        getStoreData = {
            radioConfigRepository.getLinkEntries()
                .mapSuccess { links -> RadioMenuLinks(links) }
                .flowOn(Dispatchers.Default)
                .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)
        },
        mapError = { error, _ ->
            if (error != null) Logger.e("Failed loading link entries", error)
            if (error is NoConnectionException) {
                UiErrorType.ConnectionError
            } else {
                UiErrorType.LoadingError
            }
        }
    )

    /**
     * Link refreshes update the state while the stream entries keep their last shared value.
     */
    val state: PlatformFlow<RadioTabState> = combine(
        menuEntries().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1),
        dataController.state,
    ) { menuEntries, linksState ->
        RadioTabState(
            streams = menuEntries,
            links = linksState
        )
    }.asPlatformFlow()

    fun refresh() {
        // Passes Unit to match the key the controller was created with.
        dataController.refresh(Unit)
    }

    /**
     * Entries that are neither a link nor a stream are ignored.
     */
    fun onClick(item: RadioEntry) {
        if (item is RadioEntry.Link) {
            _navigation.tryEmit(NavigationTarget.WebView(item.title, item.url))
        } else if (item is RadioEntry.Stream) {
            // Starts the stream as the primary audio player and plays it at once, using the
            // entry's playlist and media id.
            mediaPlayerLauncher.startPlayer(
                PlayerLaunchProperties(
                    playlistId = item.playlistId,
                    mediaType = MediaType.AUDIO,
                    isPrimary = true,
                    mediaId = item.id,
                    autoPlay = true
                )
            )
        }
    }

    fun trackRadioScreenView() {
        tracker.trackRadioScreenView()
    }


    private fun menuEntries(): Flow<List<RadioEntry.Stream>> {
        return combine(radioConfigRepository.getStreamEntries(), nowPlaying.nowPlayingInfo) { sources, infos ->
            val ids = sources.joinToString(",") { it.id }
            sources.map {
                // a stream counts as playing if any player currently plays its media
                val mediaPlaying = infos.any { info ->
                    info.state == PlaybackState.Playing && info.media.id == it.id
                }
                // Re-mapped every time the stream list or the now-playing info changes.
                it.mapToMenuEntry(ids, mediaPlaying)
            }
        }
    }
}
