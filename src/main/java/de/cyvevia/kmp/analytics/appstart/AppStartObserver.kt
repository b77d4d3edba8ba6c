/*
 * Forwards app lifecycle events to the supplied callbacks. A process-level observer reports when
 * the whole app stops. An activity callback reports every activity start, tagged cold or warm, and
 * every resume. startObserve only creates and registers each listener while its field is still
 * null, so repeated calls never add duplicate registrations.
 */
package de.cyvevia.kmp.analytics.appstart

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

internal class AppStartObserver(
    private val application: Application,
    private val callbacks: AppStartCallbacks,
) {
    private var applicationLifecycleObserver: ApplicationLifecycleObserver? = null
    private var activityLifecycleCallbacks: ActivityLifecycleCallbacks? = null

    fun startObserve() {
        if (applicationLifecycleObserver == null) {
            applicationLifecycleObserver = ApplicationLifecycleObserver()
                .also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        }

        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = ActivityLifecycleCallbacks()
                .also { application.registerActivityLifecycleCallbacks(it) }
        }
    }

    private inner class ApplicationLifecycleObserver : DefaultLifecycleObserver {
        /**
         * Comes from ProcessLifecycleOwner, so it fires when the app as a whole leaves the
         * foreground, not when a single activity stops.
         */
        override fun onStop(owner: LifecycleOwner) {
            callbacks.stopped()
        }
    }

    private inner class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Belongs to this single callbacks instance and is never set back to true, even after the
         * process stops. Starts after a return from background therefore report WARM.
         */
        private var isColdStart: Boolean = true

        override fun onActivityStarted(activity: Activity) {
            // only the first started activity after registering counts as a cold start
            if (isColdStart) {
                callbacks.started(activity, StartType.COLD)
                isColdStart = false
            } else {
                callbacks.started(activity, StartType.WARM)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            callbacks.resumed(activity)
        }

        /**
         * These empty overrides only satisfy the interface; only started and resumed events are
         * forwarded.
         */
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?,
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle,
        ) {
        }

        override fun onActivityStopped(activity: Activity) {}
    }
}
