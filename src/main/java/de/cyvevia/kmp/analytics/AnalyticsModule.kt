/*
 * Builds Koin modules for analytics: a real one that takes its trackers from the platform, and a
 * no-op one that binds a NoopAtiInternetTracker. Both add the shared part: the platform module,
 * one event factory, and one AppAnalytics that can also be resolved as AnalyticsTracker.
 */
package de.cyvevia.kmp.analytics

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.tracker.atinternet.AtiInternetTracker
import de.cyvevia.kmp.analytics.tracker.atinternet.NoopAtiInternetTracker
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object AnalyticsModule {
    fun module(): Module = module {
        includes(PlatformModule.trackerModule())
        shared()
    }

    fun noopModule(): Module = module {
        single<AtiInternetTracker> {
            NoopAtiInternetTracker()
        }
        shared()
    }

    private fun Module.shared() {
        includes(PlatformModule.module())
        single {
            AnalyticsTrackerEventFactory(
                getOrNull(),
                PlatformModule.platformName,
                listOf(get<ApplicationInfo>().version) + PlatformModule.platformSpecs,
            )
        }
        // bind lets this same single instance also be resolved as AnalyticsTracker.
        single { AppAnalytics(get()) } bind AnalyticsTracker::class
    }
}
