package de.cyvevia.kmp.push

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import de.cyvevia.kmp.multiplatform.MultiplatformCoreModule
import de.cyvevia.kmp.network.NetworkModule
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import stubserver.StubBackend

/**
 * What the app and the device give the push module: FirebaseApp as MdrApplication starts it (with the manifest's
 * Firebase components and the stand-in token source), the granted notification permission, and the Koin graph
 * (MultiplatformCore, Network, Push modules and the app's settings) pointed at the stand-in backend.
 */
class PushHost(backend: StubBackend) : AutoCloseable {
    val app: Application = RuntimeEnvironment.getApplication()
    val koin: Koin

    init {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        koin = startKoin {
            androidContext(app)
            modules(
                MultiplatformCoreModule.module("MDRjump"),
                NetworkModule.module(),
                PushModule.module(backend.baseUrl),
                module { single<Settings> { SharedPreferencesSettings(app.getSharedPreferences("", Context.MODE_PRIVATE)) } },
            )
        }.koin
    }

    override fun close() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }
}

/**
 * Waits, up to 15 s, until [done] holds. The sync runs on its own coroutine; the main looper (where the token task
 * reports) keeps running meanwhile.
 */
fun awaitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

fun StubBackend.count(path: String) = requests.count { it.path == path }
