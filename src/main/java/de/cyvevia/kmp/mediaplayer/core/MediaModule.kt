/*
 * Builds the Koin module that wires the media player together, from data sources through
 * repositories, use cases, a pooled player controller and view models, down to analytics. Data
 * sources are factories, so each request builds a new one; repositories, use cases and the
 * controller are singletons shared across the app. Each view model gets its MediaPlayer by passing
 * its own parameters on to the MediaPlayer factory, which asks the shared controller for the
 * player. Platform-specific definitions come in through an included module.
 */
package de.cyvevia.kmp.mediaplayer.core

import de.cyvevia.kmp.mediaplayer.core.analytics.MediaPlayerAnalytics
import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.datasources.network.MediaDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.network.SongListDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.LastActiveAudioDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.SettingsDataSource
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingMediaProperties
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayer
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerController
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.NowPlayingProvider
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlaylistPlayerPool
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PooledMediaPlayerController
import de.cyvevia.kmp.mediaplayer.core.repositories.LastActiveAudioRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.MediaRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.SettingsRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.SongListRepository
import de.cyvevia.kmp.mediaplayer.core.usecases.FloatingPlayerPositionUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadMediaLinksUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadPlaylistUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualitySettingUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualityUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.SongListUseCase
import de.cyvevia.kmp.mediaplayer.core.viewmodels.MediaInfoViewModel
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlayListViewModel
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaylistPlayerViewModel
import de.cyvevia.kmp.mediaplayer.core.viewmodels.RadioSelectorViewModel
import de.cyvevia.kmp.mediaplayer.core.viewmodels.SongsListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Holds no state itself; each call to module() builds a new, independent Module.
 */
object MediaModule {

    /**
     * baseUrl is used only by MediaDataSource, and sharedMediaProperties only by the included
     * platform module.
     */
    fun module(baseUrl: String, sharedMediaProperties: SharingMediaProperties): Module = module {

        // A factory creates a new data source on each resolution, but the singleton repository
        // below keeps the one it received when it was first built.
        factory<LastActiveAudioDataSource> {
            LastActiveAudioDataSource(settings = get())
        }

        single<LastActiveAudioRepository> {
            LastActiveAudioRepository(lastActiveAudioDataSource = get())
        }

        // The lambda captures baseUrl, so every MediaDataSource built from this module uses the
        // same base address.
        factory<MediaDataSource> { MediaDataSource(get(), baseUrl) }

        single<MediaRepository> { MediaRepository(get(), get(), get()) }

        factory<SettingsDataSource> { SettingsDataSource(get()) }
        single<SettingsRepository> { SettingsRepository(get(), get()) }

        single<MediaQualityUseCase> { MediaQualityUseCase(streamQualityRepository = get()) }
        single<MediaQualitySettingUseCase> { MediaQualitySettingUseCase(settingsRepository = get()) }

        factory<SongListDataSource> { SongListDataSource(get()) }
        single<SongListRepository> { SongListRepository(songListDataSource = get()) }
        single<SongListUseCase> { SongListUseCase(songListRepository = get()) }

        single<FloatingPlayerPositionUseCase> { FloatingPlayerPositionUseCase(get()) }

        single<PlaylistPlayerPool> {
            PlaylistPlayerPool(get())
        }

        single<LoadMediaLinksUseCase> {
            LoadMediaLinksUseCase(get())
        }

        single<LoadPlaylistUseCase> {
            LoadPlaylistUseCase(get())
        }

        // With binds, a request for MediaPlayerController or NowPlayingProvider returns this same
        // singleton, so anything that reads now-playing state sees the controller that drives
        // playback. All five constructor arguments are resolved by type.
        single<PooledMediaPlayerController> {
            PooledMediaPlayerController(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        } binds arrayOf(MediaPlayerController::class, NowPlayingProvider::class)

        single<MediaPlayerLauncher> {
            MediaPlayerLauncher(
                get()
            )
        }

        // resolves the player for the MediaPlayerParameter passed in
        factory<MediaPlayer> { params ->
            val mediaPlayerController = this.get<MediaPlayerController>()
            // params.get() takes the first definition parameter. Because this is a factory, the
            // controller is asked again on every resolution.
            mediaPlayerController.mediaPlayerFor(params.get())
        }

        // get { params } forwards the whole parameter set, so the first parameter selects the
        // player. params[1] and params[2] go to the constructor by position, so callers must pass
        // at least three parameters in that order.
        viewModel<PlaylistPlayerViewModel> { params ->
            PlaylistPlayerViewModel(
                mediaPlayer = get { params },
                params[1],
                params[2],
                applicationInfo = get(),
                get(),
                sharingHandler = get(),
                get(),
                get(),
                get()
            )
        }
        // Here the first parameter is likewise passed on to the MediaPlayer factory to select the
        // player.
        viewModel<SongsListViewModel> { params ->
            SongsListViewModel(
                mediaPlayer = get { params },
                get()
            )
        }

        viewModel<RadioSelectorViewModel> { params ->
            RadioSelectorViewModel(
                mediaPlayer = get { params },
                get()
            )
        }

        viewModel<PlayListViewModel> { params ->
            PlayListViewModel(
                get(),
                mediaPlayer = get { params },
                get()
            )
        }

        viewModel<MediaInfoViewModel> { params ->
            MediaInfoViewModel(
                mediaPlayer = get { params },
                get()
            )
        }

        // Definitions from the platform module, built with sharedMediaProperties, are loaded
        // together with this module.
        includes(PlatformMediaModule.module(sharedMediaProperties))

        // Koin resolves tracker and eventFactory only when the instance is first requested, so
        // where they are declared in relation to this line does not matter.
        single<MediaPlayerAnalytics> { MediaPlayerAnalytics(tracker = get(), eventFactory = get()) }
        single<RichMediaAnalytics> { RichMediaAnalytics(tracker = get(), eventFactory = get()) }
    }
}
