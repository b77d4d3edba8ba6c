/*
 * Builds crash analytics on Android from an App Center crash tracker made with the application and
 * secret, a tracker that is created only in non-debug builds.
 */
package de.cyvevia.kmp.analytics

import android.app.Application

import com.russhwolf.settings.Settings

import de.cyvevia.kmp.analytics.tracker.appcenter.AndroidAppCenterCrash

public object AppCrashAnalyticsFactory {
    public fun createAndStart(
        settings: Settings,
        application: Application,
        isDebug: Boolean,
        appCenterSecret: String
    ): AppCrashAnalytics {
        return createAppCrashAnalyticsWithLogger(settings, isDebug) {
            AndroidAppCenterCrash(application, appCenterSecret)
        }
    }
}
