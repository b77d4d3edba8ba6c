/*
 * Reports a caught throwable with string properties attached to it.
 */
package de.cyvevia.kmp.analytics.tracker.appcenter

interface ExceptionTracker {
    fun sendException(throwable: Throwable, properties: Map<String, String>)
}
