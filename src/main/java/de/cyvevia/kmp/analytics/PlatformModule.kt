/*
 * Supplies Android-specific platform details and Koin dependency definitions for the analytics
 * library. The platform spec list describes the running device, and the two modules register the
 * app-start tracking pieces. One ObservingAppStartTracker instance is shared between the observer
 * and AppStartTracker, so lifecycle callbacks and start-reason tracking reach the same object.
 */
package de.cyvevia.kmp.analytics

import android.app.Application
import android.content.Context
import android.os.Build
import de.cyvevia.kmp.analytics.appstart.AppStartCallbacks
import de.cyvevia.kmp.analytics.appstart.AppStartObserver
import de.cyvevia.kmp.analytics.appstart.AppStartReasonTracker
import de.cyvevia.kmp.analytics.appstart.AppStartTracker
import de.cyvevia.kmp.analytics.appstart.ObservingAppStartTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.tracker.atinternet.AndroidAtiInternetTracker
import de.cyvevia.kmp.analytics.tracker.atinternet.AtiInternetTracker
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object PlatformModule {

  val platformName: String = "Android"

  /**
   * listOfNotNull drops a null manufacturer, so the list may hold three entries instead of four.
   */
  val platformSpecs: List<String> = listOfNotNull(
    "Android",
    Build.VERSION.RELEASE.toString(),
    // manufacturer with its first letter capitalized
    Build.MANUFACTURER?.let {
      // The empty check avoids indexing an empty string; "samsung" becomes "Samsung", and "" stays
      // empty.
      if (it.isNotEmpty()) it[0].uppercaseChar() + it.substring(1) else it
    },
    Build.MODEL,
  )

  fun trackerModule(): Module = module {
    single<AtiInternetTracker> { AndroidAtiInternetTracker() }
  }

  fun module(): Module = module {
    // Binding to AppStartCallbacks makes get<AppStartCallbacks>() return this same singleton.
    // Context, the event factory and AnalyticsTracker must already be registered, or resolution
    // fails.
    single {
      ObservingAppStartTracker(
        get<Context>(),
        get<AnalyticsTrackerEventFactory>(),
        get<AnalyticsTracker>(),
      )
    } bind AppStartCallbacks::class
    single { AppStartObserver(get<Application>(), get<AppStartCallbacks>()) }
    // AppStartTracker can also be resolved as AppStartReasonTracker, again as one shared instance.
    single { AppStartTracker(get<Context>(), get<ObservingAppStartTracker>()) } bind AppStartReasonTracker::class
  }
}
