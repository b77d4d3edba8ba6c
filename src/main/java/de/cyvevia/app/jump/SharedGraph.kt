/*
 * Builds the dependency-injection graph for the shared app code and starts Koin with it. initKoin
 * takes build properties, an optional hook on the KoinApplication, a caller-supplied module body
 * and web view handlers, and feeds them into a fixed list of modules. The small builders below
 * register repositories, data sources, the file system and analytics as singletons or factories. A
 * get() inside a definition is resolved only when that object is first requested, so every type it
 * asks for must be declared somewhere in the list. startKoin sets up a global context, and calling
 * initKoin again while Koin is running fails.
 */
package de.cyvevia.app.jump

import com.dropbox.kmp.external.fs3.create
import com.dropbox.kmp.external.fs3.filesystem.FileSystem
import com.dropbox.kmp.external.fs3.filesystem.FileSystemFactory
import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.app.jump.features.analytics.JumpMoreAnalytics
import de.cyvevia.app.jump.features.analytics.JumpPodcastAnalytics
import de.cyvevia.app.jump.features.analytics.JumpRadioAnalytics
import de.cyvevia.app.jump.features.analytics.JumpSettingsAnalytics
import de.cyvevia.app.jump.features.main.repositories.LastOpenTabRepository
import de.cyvevia.app.jump.features.radio.datasources.RadioConfigDataSource
import de.cyvevia.app.jump.features.radio.repositories.RadioConfigRepository
import de.cyvevia.app.jump.features.settings.datasources.RadioStreamOnStartUpDataSource
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import de.cyvevia.kmp.analytics.AnalyticsModule
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.tracker.atinternet.AnalyticsTrackerAti
import de.cyvevia.kmp.location.LocationModule
import de.cyvevia.kmp.location.geocoder.GeoCoderModule
import de.cyvevia.kmp.mediaplayer.core.MediaModule
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingMediaProperties
import de.cyvevia.kmp.multiplatform.MultiplatformCoreModule
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.io.FileManager
import de.cyvevia.kmp.network.NetworkModule
import de.cyvevia.kmp.push.PushModule
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.remoteconfig.TrackingProvider
import de.cyvevia.kmp.traffic.TrafficModule
import de.cyvevia.kmp.weather.WeatherModule
import de.cyvevia.kmp.webview.WebViewModule
import de.cyvevia.kmp.webview.WebViewProperties
import kotlinx.serialization.ExperimentalSerializationApi
import okio.Path.Companion.toPath
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Holds no state of its own; the graph lives in the global Koin context that initKoin starts.
 */
object SharedGraph {

    @OptIn(ExperimentalSettingsApi::class, ExperimentalSerializationApi::class)
    fun initKoin(
        buildProperties: BuildProperties,
        appDeclaration: KoinApplication.() -> Unit = {},
        moduleDeclaration: Module.() -> Unit,
        webViewProperties: WebViewProperties
    ): KoinApplication = startKoin {
        // The caller's hook runs before any module is loaded, so settings it applies to the
        // KoinApplication, such as a logger or platform context, are already in place.
        appDeclaration()
        // All modules are loaded together, so a definition may depend on one declared further down
        // the list. The caller's moduleDeclaration becomes its own module, placed between GeoCoder
        // and MediaPlayer.
        modules(
            // Network
            MultiplatformCoreModule.module("MDRjump"),
            NetworkModule
                .module(),
            PushModule
                .module(buildProperties.baseUrl),
            // Filesystem
            filesystemModule(),
            // RemoteConfig
            remoteConfigModule(buildProperties),
            // Analytics
            analyticsModule(buildProperties),
            // RadioConfig
            radioConfigModule(buildProperties.appConfigUrl),
            radioSettingModule(),
            // Tab
            lastOpenTabModule(),
            // ViewModels
            viewModelsModule(buildProperties),
            // WebViewProperties
            module {
                // Registers a new WebViewProperties instead of the one passed in. The caller's
                // pre-default handlers are kept, MediaUrlHandler (built from the graph) is
                // appended after them, and the post-default handlers pass through unchanged.
                single {
                    WebViewProperties(
                        preDefaultHandler = webViewProperties.preDefaultHandler + MediaUrlHandler(get()),
                        postDefaultHandler = webViewProperties.postDefaultHandler
                    )
                }
            },
            //WebView
            WebViewModule.module(null),
            //Weather
            WeatherModule.module(buildProperties.baseUrl),
            //Location
            LocationModule.module(),
            //GeoCoder
            GeoCoderModule.module(),
            //Customize
            module(moduleDeclaration = moduleDeclaration),
            //MediaPlayer
            MediaModule.module(
                baseUrl = buildProperties.baseUrl,
                sharedMediaProperties = SharingMediaProperties(
                    appName = "mdr-jump",
                    audioLivestreamSongSharingTextTemplate = "Ich höre gerade {String1} mit {String2} auf ",
                )
            ),
            TrafficModule.module(buildProperties.baseUrl, "YOUR_TRAFFIC_SECRET")
        )
    }

    // Context: RadioConfig

    fun radioSettingModule(): Module = module {
        // The repository takes this same single data source, so both share one instance for the
        // app's lifetime.
        single<RadioStreamOnStartUpDataSource> { RadioStreamOnStartUpDataSource(get(), get()) }
        single<RadioStreamOnStartUpRepository> { RadioStreamOnStartUpRepository(get()) }
    }

    /**
     * configUrl is captured by the closure and handed only to the data source. The repository
     * pulls all four of its dependencies from the graph.
     */
    fun radioConfigModule(configUrl: String): Module = module {
        single { RadioConfigRepository(get(), get(), get(), get()) }
        single<RadioConfigDataSource> { RadioConfigDataSource(get(), configUrl) }
    }

    fun lastOpenTabModule(): Module = module {
        single {
            LastOpenTabRepository(get(), get())
        }
    }

    fun filesystemModule(): Module = module {
        single<FileSystem> {
            // One FileSystem instance is shared by every consumer. It is rooted at a "data" folder
            // inside the cache directory that FileManager reports, and FileManager must be declared
            // in one of the modules loaded by initKoin.
            FileSystemFactory.create(
                get<FileManager>()
                    .cacheDir
                    ?.toPath()
                    ?.resolve("data")
                    .toString()
            )
        }
    }

    /**
     * Wraps the declarations from sharedGraphViewModelsModule in a module so they load like the
     * others, with buildProperties passed through.
     */
    fun viewModelsModule(buildProperties: BuildProperties): Module =
        module(moduleDeclaration = sharedGraphViewModelsModule(buildProperties))

    fun analyticsModule(buildProperties: BuildProperties): Module = module {
        includes(AnalyticsModule.module())
        // This is a factory, not a single, so each request reads RemoteConfig.current again and
        // builds fresh trackers. It makes one ATI tracker per configured provider: the site id
        // comes from the build properties, and the domain, pixel path and SSL logging come from
        // the provider. An empty provider list yields an empty list.
        factory {
            get<RemoteConfig>().current.trackingProviders
                .map { provider ->
                    when (provider) {
                        is TrackingProvider.Ati -> AnalyticsTrackerAti(
                            eventsAdapter = get(),
                            trackerConfig = AnalyticsTrackerAti.Config(
                                siteId = buildProperties.atiLvl1Id.toString(),
                                log = buildProperties.log,
                                logSSL = provider.logSSL,
                                domain = provider.atiDomain,
                                pixelPath = provider.pixelPath
                            )
                        )
                    }
                }
        }
        // null when no ATI tracking provider is configured
        factory {
            // Only the first ATI provider is used; later ones are ignored here, although the
            // tracker list above builds one tracker for each. The bundle id comes from
            // ApplicationInfo.
            get<RemoteConfig>().current.trackingProviders
                .filterIsInstance<TrackingProvider.Ati>()
                .firstOrNull()
                ?.let {
                    AnalyticsTrackerEventFactory.Config(
                        lvl2Id = it.lvl2Id,
                        lvl2Name = it.lvl2Name,
                        chapter1 = it.chapter1,
                        chapter2 = it.chapter2,
                        chapter3 = it.chapter3,
                        bundleAppId = get<ApplicationInfo>().id
                    )
                }
        }
        // singleOf resolves each constructor parameter from the graph, so every dependency of
        // these analytics classes must be declared before one is first requested. Each class is
        // then kept as one instance.
        singleOf(::JumpSettingsAnalytics)
        singleOf(::JumpPodcastAnalytics)
        singleOf(::JumpRadioAnalytics)
        singleOf(::JumpMoreAnalytics)
    }
}
