package de.cyvevia.app.jump

import com.dropbox.kmp.external.fs3.create
import com.dropbox.kmp.external.fs3.filesystem.FileSystem
import com.dropbox.kmp.external.fs3.filesystem.FileSystemFactory
import de.cyvevia.app.jump.features.analytics.JumpMoreAnalytics
import de.cyvevia.app.jump.features.analytics.JumpPodcastAnalytics
import de.cyvevia.app.jump.features.analytics.JumpRadioAnalytics
import de.cyvevia.app.jump.features.analytics.JumpSettingsAnalytics
import de.cyvevia.kmp.analytics.AnalyticsModule
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.tracker.atinternet.AnalyticsTrackerAti
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.io.FileManager
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.remoteconfig.TrackingProvider
import de.cyvevia.kmp.webview.WebViewProperties
import okio.Path.Companion.toPath
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object SharedGraph {

    fun initKoin(
        buildProperties: BuildProperties,
        appDeclaration: (KoinApplication.() -> Unit) = {},
        moduleDeclaration: (Module.() -> Unit),
        webViewProperties: WebViewProperties
    ) {

        // startKoin may run only once per process; a second call throws because a global Koin
        // context already exists.
        startKoin {
            // Runs before the modules are loaded, so application-level settings apply to the whole
            // graph.
            appDeclaration()
            modules(
                module {
                    // The caller's platform bindings go into their own module, alongside the
                    // shared ones.
                    moduleDeclaration()
                },
                viewModelsModule(buildProperties),
                lastOpenTabModule(),
                radioConfigModule(buildProperties.radioConfigUrl),
                radioSettingModule(),
                remoteConfigModule(buildProperties),
                filesystemModule(),
                analyticsModule(buildProperties),
                module {
                    single { webViewProperties }
                }
            )
        }
    }

    private fun viewModelsModule(buildProperties: BuildProperties) = module {
        // One PlayerViewModel is shared across every screen that resolves it, unlike
        // SharingViewModel, which is scoped per owner.
        single { PlayerViewModel(buildProperties.appName, get()) }
        single { SettingsScreenViewModel(get()) }
        viewModel { SharingViewModel(get()) }
    }

    private fun lastOpenTabModule() = module {
        single(named(LAST_OPEN_TAB)) { "" }
    }

    private fun radioConfigModule(configUrl: String) = module {
        single {
            RadioStationConfig(
                identifier = "RADIO_STATION_IDENTIFIER",
                url = configUrl,
                streamId = 1,
                lvl2Id = 4,
                atiLvl2ClickId = "mp3_app_jump",
                lvl2Name = "Jump"
            )
        }
    }

    private fun radioSettingModule() = module {
        single {
            RadioStationSettings(
                stationName = "JUMP",
                playingNow = "",
                identifiers = mapOf(
                    "jump_app-orig" to JumpIconWhiteOriginal,
                    "jump_app-half" to JumpIconWhiteHalf
                )
            )
        }
    }

    private fun remoteConfigModule(buildProperties: BuildProperties) = module {
        single { RemoteConfig(buildProperties.remoteConfigUrl) }
    }

    private fun filesystemModule() = module {
        single<FileSystem> {
            // The file system is rooted at a "data" folder inside the cache directory that
            // FileManager reports, and FileManager must be declared in one of the modules loaded
            // by initKoin.
            FileSystemFactory.create(
                get<FileManager>()
                    .cacheDir
                    ?.toPath()
                    ?.resolve("data")
                    .toString()
            )
        }
    }

    private fun analyticsModule(buildProperties: BuildProperties) = module {
        includes(AnalyticsModule.module())
        // A factory builds a new list on every get, so it reflects RemoteConfig.current at that
        // moment. Each configured provider gives one tracker.
        factory {
            get<RemoteConfig>().current.trackingProviders
                .map { provider ->
                    when (provider) {
                        is TrackingProvider.Ati -> AnalyticsTrackerAti(
                            atiInternetTracker = get(),
                            config = AnalyticsTrackerAti.Config(
                                atiLvl1Id = buildProperties.atiLvl1Id.toString(),
                                debug = buildProperties.log,
                                useSSL = provider.logSSL,
                                atiDomain = provider.atiDomain,
                                logFolder = provider.pixelPath
                            )
                        )
                    }
                }
        }
        // null when no ATI tracking provider is configured
        factory {
            // Only the first ATI provider supplies the event config; any further ATI entries are
            // ignored here.
            get<RemoteConfig>().current.trackingProviders
                .filterIsInstance<TrackingProvider.Ati>()
                .firstOrNull()
                ?.let {
                    AnalyticsTrackerEventFactory.Config(
                        lvl2Atinternet = it.lvl2Id,
                        lvl2Name = it.lvl2Name,
                        chapter1 = it.chapter1,
                        chapter2 = it.chapter2,
                        chapter3 = it.chapter3,
                        version = get<ApplicationInfo>().version
                    )
                }
        }
        // Each analytics class is created on first request, with its constructor arguments
        // resolved from the graph.
        singleOf(::JumpSettingsAnalytics)
        singleOf(::JumpPodcastAnalytics)
        singleOf(::JumpRadioAnalytics)
        singleOf(::JumpMoreAnalytics)
    }
}
