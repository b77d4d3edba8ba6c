/*
 * Sends built analytics events and supplies tracker cookies. enable and disable do nothing unless
 * overridden.
 */
package de.cyvevia.kmp.analytics.core

interface AnalyticsTracker {
    suspend fun trackerCookies(): List<Cookie>
    infix fun send(events: AnalyticsEvent)
    fun enable() {}
    fun disable() {}
}
