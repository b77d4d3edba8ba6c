package de.cyvevia.kmp.analytics.appstart

import android.app.Activity

/**
 * Receives the lifecycle events that [AppStartObserver] forwards.
 */
interface AppStartCallbacks {
    fun started(activity: Activity, startType: StartType)
    fun resumed(activity: Activity)
    fun stopped()
}
