/*
 * Builds the state of a podcast's episode screen and handles its actions. A refreshable data
 * controller merges the loaded playlist with the player's now-playing list into one header item
 * plus one row per episode. It maps failures to UI error types and exposes the result as a
 * platform flow. Clicking an episode row hands its StartMedia command to onClick, which launches
 * the player on this playlist at that episode.
 */
package de.cyvevia.app.jump.features.podcast

import co.touchlab.kermit.Logger

import de.cyvevia.app.jump.features.UiErrorType
import de.cyvevia.app.jump.features.analytics.JumpPodcastAnalytics
import de.cyvevia.kmp.datetime.DateTimeFormatStyle
import de.cyvevia.kmp.datetime.formatDate
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.NowPlayingProvider
import de.cyvevia.kmp.mediaplayer.core.models.DurationFormatStyle
import de.cyvevia.kmp.mediaplayer.core.models.MediaInfo
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.toString
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadPlaylistUseCase
import de.cyvevia.kmp.network.RefreshableResourceDataController
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import de.cyvevia.kmp.network.mapSuccess
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil

class PodcastEpisodesViewModel internal constructor(
    private val playlistId: String,
    private val loadPlaylistUseCase: LoadPlaylistUseCase,
    private val nowPlayingProvider: NowPlayingProvider,
    private val playerLauncher: MediaPlayerLauncher,
    private val tracker: JumpPodcastAnalytics,
) : ViewModel() {
    /**
     * Each emission of either source rebuilds the whole list, so a playback change alone updates
     * the isPlaying flags without reloading the playlist. An episode counts as playing only while
     * in the Playing state, not when paused. shareIn with replay 1 gives late collectors the
     * latest list and stops the upstream once none remain.
     */
    private val dataController = RefreshableResourceDataController(
        startKey = Unit,
        dataProvider = { _: Unit ->
            combine(
                loadPlaylistUseCase.load(playlistId),
                nowPlayingProvider.nowPlayingInfo
            ) { playlistResult, nowPlayingInfo ->
                playlistResult.mapSuccess { playlist ->
                    PodcastData(
                        PodcastListItem(
                            id = playlist.id,
                            title = playlist.podcastInfo?.title.orEmpty(),
                            subtitle = playlist.podcastInfo?.topLine,
                            text = playlist.podcastInfo?.description.orEmpty(),
                            image = playlist.podcastInfo?.image?.findVariant(preferWidescreen = true),
                            viewType = PodcastListItem.ViewTypes.Description
                        ),
                        playlist.medias.map { media ->
                            PodcastListItem(
                                id = media.id,
                                title = media.info.formattedDate(),
                                subtitle = media.title,
                                text = media.info.description,
                                image = media.img?.findVariant(preferWidescreen = false),
                                command = StartMedia(media.id),
                                isPlaying = nowPlayingInfo.any { it.state == PlaybackState.Playing && it.media.id == media.id },
                                viewType = PodcastListItem.ViewTypes.Compact
                            )
                        }
                    )
                }
            }.flowOn(Dispatchers.Default)
                .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)
        },
        errorTransform = { throwable, _ ->
            if (throwable != null) {
                // Logging and tracking run only for a real throwable; a null one still falls
                // through to LoadingError below.
                Logger.e("Failed loading podcast episodes", throwable)
                tracker.trackError(throwable)
            }
            when (throwable) {
                is NoConnectionException -> UiErrorType.ConnectionError
                else -> UiErrorType.LoadingError
            }
        }
    )
    val data: PlatformFlow<UIState<PodcastData, UiErrorType>> = dataController.state.asPlatformFlow()

    // Relative day name or formatted date, followed by the duration if known
    fun MediaInfo.formattedDate(): String {
        // Media that is not on demand, or has no publishing date, yields an empty string, so its
        // duration is dropped as well.
        val demandInfo = (this as? MediaInfo.OnDemand) ?: return ""
        val publishingDate = demandInfo.publishingDate ?: return ""

        val today = Clock.System.now()
        // Counts calendar days from now to publishing in the device's time zone; an episode
        // published two days ago gives -2 and falls to the medium date format, while one from
        // earlier today gives 0.
        val daysUntil = today.daysUntil(publishingDate, TimeZone.currentSystemDefault())
        val dateString: String = when (daysUntil) {
            -1 -> "Gestern"
            0 -> "Heute"
            1 -> "Morgen"
            else -> publishingDate.formatDate(style = DateTimeFormatStyle.MEDIUM)
        }

        // With a known duration the date is followed by " | " and the short duration; otherwise
        // only the date string is returned.
        return dateString + demandInfo.duration?.let { " | ${it.toString(style = DurationFormatStyle.SHORT)}" }.orEmpty()
    }

    fun refresh() {
        // Unit is the controller's only key, so a refresh always targets this view model's
        // playlist.
        dataController.refresh(Unit)
    }

    /**
     * Only StartMedia acts, starting the player on this playlist at the clicked media id; any
     * other command is ignored.
     */
    fun onClick(command: Command) {
        when (command) {
            is StartMedia -> {
                playerLauncher.startPlayer(
                    PlayerLaunchProperties(
                        playlistId,
                        MediaType.AUDIO,
                        false,
                        command.id,
                        true,
                    )
                )
            }
            else -> {}
        }
    }

    fun trackPodcastDetailScreenView() {
        // Sends the screen view with the playlist id, whether or not loading succeeded.
        tracker.trackPodcastDetailScreenView(playlistId)
    }

    /**
     * Created for each episode row with that episode's media id, which onClick passes to the
     * player as the item to start.
     */
    data class StartMedia(val id: String) : Command
}
