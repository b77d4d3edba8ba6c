package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.analytics.JumpPodcastAnalytics
import de.cyvevia.app.jump.features.podcast.PodcastEpisodesViewModel
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.NowPlayingProvider
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadPlaylistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PodcastEpisodesViewModelDefinition :
    (Scope, ParametersHolder) -> PodcastEpisodesViewModel {

    /**
     * The playlist id is the only value taken from call-time parameters. The caller must pass a
     * String, or Koin throws when the view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = PodcastEpisodesViewModel(
        playlistId = params.get<String>(),
        loadPlaylistUseCase = scope.get<LoadPlaylistUseCase>(),
        nowPlayingProvider = scope.get<NowPlayingProvider>(),
        playerLauncher = scope.get<MediaPlayerLauncher>(),
        tracker = scope.get<JumpPodcastAnalytics>(),
    )
}
