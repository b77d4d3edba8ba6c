package de.cyvevia.app.jump

import com.dropbox.kmp.external.fs3.filesystem.FileSystem
import de.cyvevia.app.jump.features.main.repositories.LastOpenTabRepository
import de.cyvevia.app.jump.features.radio.datasources.RadioConfigDataSource
import de.cyvevia.app.jump.features.radio.repositories.RadioConfigRepository
import de.cyvevia.app.jump.features.settings.datasources.RadioStreamOnStartUpDataSource
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import de.cyvevia.kmp.location.LocationModule
import de.cyvevia.kmp.location.geocoder.GeoCoderModule
import de.cyvevia.kmp.mediaplayer.core.MediaModule
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingMediaProperties
import de.cyvevia.kmp.multiplatform.MultiplatformCoreModule
import de.cyvevia.kmp.network.NetworkModule
import de.cyvevia.kmp.push.PushModule
import de.cyvevia.kmp.traffic.TrafficModule
import de.cyvevia.kmp.weather.WeatherModule
import de.cyvevia.kmp.webview.WebViewModule
import de.cyvevia.kmp.webview.WebViewProperties
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

object SharedGraph {

    /**
     * startKoin registers a global context and may only run once per process; a second call fails.
     */
    fun initKoin(
        appDeclaration: KoinApplication.() -> Unit = {},
        buildProperties: BuildProperties,
        moduleDeclaration: Module.() -> Unit,
        webViewProperties: WebViewProperties
    ): KoinApplication = startKoin {
        // Runs before the modules are registered, so platform setup done by the caller is in place
        // before any definition is resolved.
        appDeclaration()
        // Definitions are created lazily on first request, and each get() resolves against the
        // whole graph, so a dependency may live in a module listed later.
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
                // The caller's handlers are kept. MediaUrlHandler is appended after the caller's
                // pre-default handlers, so those run first.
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
                sharingMediaProperties = SharingMediaProperties(
                    brand = "mdr-jump",
                    initialSharingSubtitle = "Ich höre gerade {String1} mit {String2} auf ",
                )
            ),
            TrafficModule.module(buildProperties.baseUrl, "YOUR_TRAFFIC_SECRET")
        )
    }

    // Context: RadioConfig

    fun radioSettingModule(): Module = module {
        single<RadioStreamOnStartUpDataSource> { RadioStreamOnStartUpDataSource(get(), get()) }
        single<RadioStreamOnStartUpRepository> { RadioStreamOnStartUpRepository(get()) }
    }

    /**
     * configUrl is captured by the data source, so changing it needs a new graph.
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
        // One FileSystem instance from the platform locator is shared by every consumer.
        single<FileSystem> { PlatformServiceLocator.getFileSystem() }
    }
}
