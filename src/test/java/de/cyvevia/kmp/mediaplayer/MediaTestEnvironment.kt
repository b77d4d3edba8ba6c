package de.cyvevia.kmp.mediaplayer

import android.app.Application
import android.media.MediaFormat
import android.os.Looper
import com.russhwolf.settings.SharedPreferencesSettings
import de.cyvevia.kmp.mediaplayer.core.PlatformMediaModule
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingMediaProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlaylistPlayerFactory
import org.koin.dsl.module
import de.cyvevia.kmp.mediaplayer.core.datasources.network.MediaDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.network.SongListDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.LastActiveAudioDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.SettingsDataSource
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlaylistPlayerPool
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PooledMediaPlayerController
import de.cyvevia.kmp.mediaplayer.core.repositories.LastActiveAudioRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.MediaRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.SettingsRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.SongListRepository
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadPlaylistUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualitySettingUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualityUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.SongListUseCase
import de.cyvevia.kmp.multiplatform.app.AndroidApplicationInfo
import de.cyvevia.kmp.multiplatform.io.AndroidFileManager
import de.cyvevia.kmp.network.NetworkModule
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import java.time.Duration
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stubserver.StubBackend

/**
 * The media module's parts as the app joins them, against the stand-in backend. The device's part,
 * a raw PCM decoder, is registered through Robolectric's codec shadows.
 */
class MediaTestEnvironment(val backend: StubBackend) {
    val app: Application = RuntimeEnvironment.getApplication()
    val settings = SharedPreferencesSettings(app.getSharedPreferences("media-test", 0))
    val koin = koinApplication {
        androidContext(app)
        modules(
            NetworkModule.module(),
            PlatformMediaModule.module(SharingMediaProperties(appName = "jump")),
            module {
                single { SettingsRepository(SettingsDataSource(settings), get()) }
                single { MediaQualityUseCase(get()) }
            },
        )
    }.koin
    private val connectivity = koin.get<NetworkConnectivity>()
    val qualitySetting = MediaQualitySettingUseCase(koin.get())
    private val factory = koin.get<PlaylistPlayerFactory>()
    private val remoteConfig = RemoteConfig(
        AndroidApplicationInfo(app, "MDRjump"), AndroidFileManager(app), "{}", backend.baseUrl + "config.json", koin.get(), koin.get(),
    )
    private val mediaRepository = MediaRepository(MediaDataSource(koin.get(), backend.baseUrl), remoteConfig, connectivity)

    lateinit var lastActiveAudioRepository: LastActiveAudioRepository

    /** A new controller, as at an app start. */
    fun controller(): PooledMediaPlayerController {
        lastActiveAudioRepository = LastActiveAudioRepository(LastActiveAudioDataSource(settings))
        return PooledMediaPlayerController(
            PlaylistPlayerPool(factory),
            LoadPlaylistUseCase(mediaRepository),
            SongListUseCase(SongListRepository(SongListDataSource(koin.get()))),
            lastActiveAudioRepository,
        )
    }

    companion object {
        const val RADIO = "livestream-jump-live--100,livestream-jump-inthemix--100,livestream-jump-trend--100,livestream-jump-rock--100"
        const val PODCAST = "podcast-jump-news--100"
    }

    init {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/raw") }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("device.raw.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build())
                .build()
        )
        ShadowMediaCodec.addDecoder("device.raw.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
    }
}

/** Runs the main looper (and the clock the player's threads read) until [condition] holds. */
fun awaitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}
