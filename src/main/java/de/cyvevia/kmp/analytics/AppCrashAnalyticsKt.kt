/*
 * Chooses the crash tracker by build type: debug builds get a no-op tracker, and other builds get
 * the supplied tracker plus a Kermit log writer.
 */
@file:JvmName("AppCrashAnalyticsKt")

package de.cyvevia.kmp.analytics

import co.touchlab.kermit.Logger

import com.russhwolf.settings.Settings

import de.cyvevia.kmp.analytics.tracker.appcenter.AppCenterCrash
import de.cyvevia.kmp.analytics.tracker.appcenter.AppCenterLogWriter
import de.cyvevia.kmp.analytics.tracker.appcenter.NoopAppCenterCrash

internal fun createAppCrashAnalyticsWithLogger(
    settings: Settings,
    isDebug: Boolean,
    appCenterCrash: () -> AppCenterCrash
): AppCrashAnalytics {

    return if (isDebug) {
        AppCrashAnalytics(settings, NoopAppCenterCrash())
    } else {
        // The factory lambda runs only here, and each call registers a new log writer that feeds
        // this instance.
        val appCenter = AppCrashAnalytics(settings, appCenterCrash.invoke()).also { analytics ->
            Logger.addLogWriter(AppCenterLogWriter(analytics))
        }
        appCenter
    }
}
