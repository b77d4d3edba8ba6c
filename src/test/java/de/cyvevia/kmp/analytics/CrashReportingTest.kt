/*
 * Checks that the crash consent answer decides whether App Center is configured and crash
 * reporting is on. After createAndStart with fresh settings, an opt-in is due and App Center stays
 * unconfigured. setEnabled(true) configures App Center, turns crashes on and records the answer,
 * and setEnabled(false) turns crashes off again.
 */
package de.cyvevia.kmp.analytics

import android.app.Application
import android.content.Context
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Crash reporting over the served App Center SDK, with its network requests off so that nothing
 * reaches App Center's collector.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun consentAnswerTurnsCrashReportingOnAndOff() {
        // Turned off before anything is started, so no request leaves the test.
        AppCenter.setNetworkRequestsAllowed(false)
        val settings = SharedPreferencesSettings(app.getSharedPreferences("crash", Context.MODE_PRIVATE))
        val crashAnalytics = AppCrashAnalyticsFactory.createAndStart(
            settings, app, isDebug = false, appCenterSecret = "00000000-0000-0000-0000-000000000000"
        )
        // The fresh "crash" settings hold no answer yet, so the opt-in is due.
        assertTrue(crashAnalytics.shouldAskForOptIn)
        assertFalse(AppCenter.isConfigured())

        crashAnalytics.setEnabled(true)
        assertTrue(AppCenter.isConfigured())
        // Crashes.isEnabled returns a future, and get waits for its value.
        assertTrue(Crashes.isEnabled().get())
        assertFalse(crashAnalytics.shouldAskForOptIn)

        crashAnalytics.setEnabled(false)
        assertFalse(crashAnalytics.isEnabled)
        assertFalse(Crashes.isEnabled().get())
    }
}
