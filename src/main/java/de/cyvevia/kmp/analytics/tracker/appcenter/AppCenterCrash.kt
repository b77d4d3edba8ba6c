/*
 * A crash reporter with an on/off switch and a start call, which also reports exceptions.
 */
package de.cyvevia.kmp.analytics.tracker.appcenter

interface AppCenterCrash : ExceptionTracker {
    fun isEnabled(): Boolean
    fun setEnabled(value: Boolean)
    fun start()
}
