/*
 * Produces AnalyticsTracker instances and leaves how they are made to each implementation.
 */
package de.cyvevia.kmp.analytics.core

interface AnalyticsTrackerFactory {
    fun create(): AnalyticsTracker
}
