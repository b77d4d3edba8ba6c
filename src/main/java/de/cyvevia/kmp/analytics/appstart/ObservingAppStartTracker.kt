/*
 * Turns lifecycle callbacks and start hints into app start reports. The start type and reason are
 * kept in inherited state. Link and push handlers set the reason, and the report is made on
 * activity resume. A process stop clears the tracked flag and sets the reason back to User.
 */
package de.cyvevia.kmp.analytics.appstart

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory

public class ObservingAppStartTracker(
    private val context: Context,
    eventFactory: AnalyticsTrackerEventFactory,
    analyticsTracker: AnalyticsTracker,
) : SharedAppStartTracker(eventFactory, analyticsTracker),
    AppStartCallbacks {
    override fun started(
        activity: Activity,
        startType: StartType,
    ) {
        // Only stored here, because reporting waits until resume. A link or push handled between
        // start and resume is still included.
        this.appStartMethod = startType
    }

    override fun resumed(activity: Activity) {
        // Runs on every activity resume, not only the first one.
        trackAppStart()
    }

    override fun stopped() {
        isAppStartTracked = false
        appStartReason = AppStartReason.User // reset reason for next app start
    }

    private fun trackAppStart() {
        trackAppStart(appStartMethod, appStartReason)
    }

    public fun handleUniversalLink(string: String) {
        appStartReason = reasonFromUrl(string)
    }

    public fun handlePushNotification() {
        appStartReason = AppStartReason.Notification
    }

    override fun isDarkMode(): Boolean {
        // Masks the night bits of uiMode. Only UI_MODE_NIGHT_YES counts, so an undefined night
        // mode reads as light.
        val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        return isDarkMode
    }
}
