/*
 * Registers the Android implementations as Koin singletons. The lifecycle observer is created when
 * Koin starts; all the others are created lazily on first request. The sharing properties passed
 * in go to the sharing handler only.
 */
package de.cyvevia.kmp.mediaplayer.core

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.cast.framework.CastContext
import de.cyvevia.kmp.mediaplayer.core.accessibility.AccessibilityInfo
import de.cyvevia.kmp.mediaplayer.core.accessibility.AndroidAccessibilityInfo
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingHandler
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingMediaProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlaylistPlayerFactory
import de.cyvevia.kmp.mediaplayer.core.video.MediaPlayerLifecycleObserver
import deeplinks.AndroidSharingHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Android parts of the media module: players, sharing, accessibility and Cast.
 */
object PlatformMediaModule {
    fun module(sharedMediaProperties: SharingMediaProperties): Module = module {
        // androidApplication() requires the Koin Android context to be an Application.
        single<SharingHandler> { AndroidSharingHandler(androidApplication(), sharedMediaProperties) }
        single<AccessibilityInfo> { AndroidAccessibilityInfo(androidContext()) }
        single<ConnectivityManager> {
            // The cast assumes the system returns a connectivity service.
            androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        // Releases the video players when the app goes to the background.
        single(createdAtStart = true) { MediaPlayerLifecycleObserver(get()) }
        // Resolved only when the factory's lambda runs, that is when a video player is built, then
        // kept as one shared instance.
        single<CastContext> { CastContext.getSharedInstance(androidContext()) }
        single<PlaylistPlayerFactory> {
            AndroidPlaylistPlayerFactory(
                context = androidContext(),
                mediaQualityUseCase = get(),
                connectivityManager = get(),
                castContext = { get() },
            )
        }
    }
}
