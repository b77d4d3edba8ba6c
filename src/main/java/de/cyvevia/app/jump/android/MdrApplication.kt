/*
 * Sets up the app at process start and supplies Coil's shared image loader. onCreate starts Koin
 * with a release build type and a module for the player launcher and two fragments, then starts
 * the app-start observer resolved from that graph, then initializes Firebase. newImageLoader
 * builds a loader with memory and disk caches and registers ImageVariantHttpInterceptor, so
 * ImageVariant data is turned into HTTP URLs before loading.
 */
package de.cyvevia.app.jump.android

import android.app.Application
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.google.firebase.FirebaseApp
import de.cyvevia.app.jump.BuildType
import de.cyvevia.app.jump.Graph
import de.cyvevia.app.jump.android.features.main.MainFragment
import de.cyvevia.app.jump.android.features.more.settings.MainSettingsFragment
import de.cyvevia.kmp.analytics.appstart.AppStartObserver
import de.cyvevia.kmp.mediaplayer.ui.FragmentPlayerLauncher
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.dsl.module
import kotlin.io.resolve

class MdrApplication : Application(), ImageLoaderFactory {
    override fun onCreate() {
        super.onCreate()

        Graph.initKoin(
            buildType = buildType(),
            application = this,
        ) {
            androidContext(this@MdrApplication)
            // Installs Koin's fragment factory, so MainFragment and MainSettingsFragment are
            // created through the module below with their constructor arguments taken from the
            // graph.
            fragmentFactory()

            modules(module {
                // factory builds a new instance on each lookup rather than sharing one.
                factory { FragmentPlayerLauncher(get()) }
                factory { MainSettingsFragment(permissionManager = get()) }
                factory {
                    MainFragment(
                        permissionManager = get(),
                        fragmentPlayerLauncher = get(),
                        launcherWithPendingActionsSupport = get(),
                    )
                }
            })
        }

        // This must run after initKoin, because the observer is resolved from Koin.
        getKoin().get<AppStartObserver>().startObserve()
        FirebaseApp.initializeApp(this)
    }

    private fun buildType(): BuildType {
        // Returns RELEASE whatever variant the app was built as.
        return BuildType.RELEASE
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .components(ComponentRegistry.Builder().apply {
                add(ImageVariantHttpInterceptor())
            }.build())
            .build()
    }
}
