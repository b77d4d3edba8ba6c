/*
 * Builds a Koin application from the network, no-op analytics and media modules, plus settings,
 * app info and remote config, all pointed at the StubBackend's base URL. restart replaces the
 * whole Koin application, so every single, the controller included, is new afterwards; koin and
 * controller always read the current one. awaitUntil is the polling loop the tests share.
 */
package de.cyvevia.kmp.mediaplayer

import android.app.Application
import android.os.Looper
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import de.cyvevia.kmp.analytics.AnalyticsModule
import de.cyvevia.kmp.mediaplayer.core.MediaModule
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingMediaProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerController
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PooledMediaPlayerController
import de.cyvevia.kmp.multiplatform.app.AndroidApplicationInfo
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.io.AndroidFileManager
import de.cyvevia.kmp.network.NetworkModule
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import java.time.Duration
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubBackend

/**
 * The media module's Koin definitions as the app loads them, against the stand-in backend. The
 * device's part, a raw PCM decoder, is registered through Robolectric's codec shadows.
 */
class MediaTestEnvironment(private val backend: StubBackend) {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Kept outside Koin, so that a restart sees what the previous start stored.
     */
    private val settings = SharedPreferencesSettings(app.getSharedPreferences("media-test", 0))

    /** The current app start's Koin. */
    lateinit var koinApplication: KoinApplication
        private set
    val koin: Koin get() = koinApplication.koin

    init {
        // Must run first, since koin and controller read the lateinit koinApplication.
        restart()
        registerRawAudioDecoder()
    }

    /** A new app start: new Koin singles over the same stored settings. */
    fun restart() {
        koinApplication = koinApplication {
            androidContext(app)
            modules(
                module {
                    single<ObservableSettings> { settings } bind Settings::class
                    single<ApplicationInfo> { AndroidApplicationInfo(app, "jump") }
                    single {
                        RemoteConfig(get(), AndroidFileManager(app), "{}", backend.baseUrl + "config/appconfig.json", get(), get())
                    }
                },
                NetworkModule.module(),
                AnalyticsModule.noopModule(),
                MediaModule.module(
                    backend.baseUrl,
                    SharingMediaProperties(appName = "mdr-jump", audioLivestreamSongSharingTextTemplate = "Ich höre gerade {String1} mit {String2} auf "),
                ),
            )
        }
    }

    /**
     * This is a getter, not a stored value: after restart it returns the new Koin's controller.
     * The cast fails if the definition yields another implementation.
     */
    val controller: PooledMediaPlayerController get() = koin.get<MediaPlayerController>() as PooledMediaPlayerController

    companion object {
        /**
         * The radio playlist id is the stations' ids joined by commas; tests pick a station inside
         * it by its id.
         */
        const val RADIO = "livestream-jump-live--100,livestream-jump-inthemix--100,livestream-jump-trend--100,livestream-jump-rock--100"
        const val PODCAST = "podcast-jump-news--100"
        const val VIDEO = "video-jump-clip--100"
    }
}

/** Runs the main looper (and the clock the player's threads read) until [condition] holds. */
fun awaitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // The condition is checked before each step, so a condition that already holds idles
        // nothing. Each round advances the main looper's clock by 20 ms, then sleeps 5 ms of real
        // time so that work on other threads can progress. With the 60 s default the check fails
        // after a minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}
