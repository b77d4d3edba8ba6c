/*
 * Gates crash and exception reporting behind two persisted flags: whether reporting is enabled and
 * whether the opt-in prompt is still due. Every enable or disable goes through enableTracker,
 * which starts the tracker at most once and afterwards only toggles it.
 */
package de.cyvevia.kmp.analytics

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean

import de.cyvevia.kmp.analytics.tracker.appcenter.AppCenterCrash
import de.cyvevia.kmp.analytics.tracker.appcenter.ExceptionTracker

/**
 * Tracks crashes and exceptions in the application. They
 * are sent to App Center and the tracker is only enabled if the
 * user has opted in.
 */
public class AppCrashAnalytics internal constructor(
    private val settings: Settings,
    private val tracker: AppCenterCrash,
) : ExceptionTracker {

    public var shouldAskForOptIn: Boolean by settings.boolean(
        KEY_CONFIRMATION_SHOWN,
        true
    )

    private var isTrackerStarted = false

    init {
        // The tracker is enabled only once the opt-in was answered; otherwise false is written
        // back, overwriting any stored true.
        enableTracker(!shouldAskForOptIn && isEnabled)
    }

    public val isEnabled: Boolean
        get() = settings.getBoolean(KEY_ANALYTICS_ENABLED, false)

    public fun setEnabled(value: Boolean) {
        enableTracker(value)
        // Any explicit choice counts as an answered prompt.
        shouldAskForOptIn = false
    }

    override fun sendException(throwable: Throwable, properties: Map<String, String>) {
        // Exceptions are dropped while the stored flag is false.
        if (isEnabled) {
            tracker.sendException(throwable, properties)
        }
    }

    private fun enableTracker(enable: Boolean) {
        settings.putBoolean(KEY_ANALYTICS_ENABLED, enable)

        // start runs only on the first enable, so disabling a tracker that was never enabled just
        // writes the setting.
        if (enable && !isTrackerStarted) {
            tracker.start()
            isTrackerStarted = true
        }
        if (isTrackerStarted) {
            tracker.setEnabled(enable)
        }
    }

    private companion object {
        @Deprecated("Will be removed after Java to Kotlin migration", ReplaceWith("isEnabled"))
        const val KEY_ANALYTICS_ENABLED = "app_crash_analytics_enabled"

        // Backs [shouldAskForOptIn]; the key name differs from the property name.
        @Deprecated("Will be removed after Java to Kotlin migration", ReplaceWith("shouldAskForOptIn"))
        const val KEY_CONFIRMATION_SHOWN = "app_crash_analytics_consent_shown"
    }
}
