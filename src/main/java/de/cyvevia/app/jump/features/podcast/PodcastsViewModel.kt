/*
 * Shows a list of podcasts. A refreshable controller loads media links for one fixed key. The
 * first link becomes a widescreen description item and the rest become compact items. The result
 * is exposed as UI state. Load failures are logged, reported to analytics and turned into a
 * connection or loading error. A podcast's command sends its playlist id out on the navigation
 * flow.
 */
package de.cyvevia.app.jump.features.podcast

import co.touchlab.kermit.Logger
import de.cyvevia.app.jump.features.UiErrorType
import de.cyvevia.app.jump.features.analytics.JumpPodcastAnalytics
import de.cyvevia.kmp.mediaplayer.core.models.MediaLink
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadMediaLinksUseCase
import de.cyvevia.kmp.network.RefreshableResourceDataController
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import de.cyvevia.kmp.network.mapSuccess
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class PodcastsViewModel(private val loadMediaLinksUseCase: LoadMediaLinksUseCase,
                        private val tracker: JumpPodcastAnalytics) : ViewModel() {

    /**
     * tryEmit never suspends here. With no replay, an id sent while nothing collects is lost, and
     * a slow collector only gets the newest pending id.
     */
    private val _navigation = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val navigation: PlatformFlow<String> = _navigation.asPlatformFlow()

    /**
     * There is only one resource, so the key is always Unit, both at start and on refresh.
     */
    private val dataController = RefreshableResourceDataController(
            startKey = Unit,
            dataProvider = { _ ->
                loadMediaLinksUseCase.load("podcasts-hoeren-100").mapSuccess { mediaLinks ->
                        val mainItem = mediaLinks.firstOrNull()?.let {
                            it.asListItem(true, PodcastListItem.ViewTypes.Description)
                        }
                        val dataList = mediaLinks.drop(1).map {
                            it.asListItem(false, PodcastListItem.ViewTypes.Compact)
                        }
                        PodcastData(mainItem, dataList)
                    }
                    .flowOn(Dispatchers.Default)
                    .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
            },
            errorTransform = { throwable, _ ->
                throwable?.let {
                    Logger.e("Failed loading podcast media links", throwable)
                    tracker.trackError(throwable)
                }

                if(throwable is NoConnectionException) UiErrorType.ConnectionError else UiErrorType.LoadingError
            }
    )

    val data: PlatformFlow<UIState<PodcastData, UiErrorType>> = dataController.state.asPlatformFlow()

    fun refresh() {
        dataController.refresh(Unit)
    }

    /**
     * Only ShowPodcast is acted on; any other command is ignored.
     */
    fun onCommand(command: Command) {
        when (command) {
            is ShowPodcast -> _navigation.tryEmit(command.id)
            else -> {}
        }
    }

    fun trackPodcastsScreenView() {
        tracker.trackPodcastsScreenView()
    }

    /**
     * widescreen picks the image variant. Both id and command carry playlistId, so navigation
     * emits the playlist id.
     */
    internal fun MediaLink.asListItem(widescreen: Boolean,
                                      viewType: PodcastListItem.ViewTypes): PodcastListItem =
        PodcastListItem(
            id = playlistId,
            title = title,
            subtitle = subtitle,
            text = text,
            image = image?.findVariant(widescreen),
            command = ShowPodcast(playlistId),
            viewType = viewType,
        )

    private data class ShowPodcast(val id: String) : Command
}
