/*
 * Keeps only the on/off flag, so isEnabled gives back the last setEnabled value, false at first;
 * start and sendException do nothing.
 */
package de.cyvevia.kmp.analytics.tracker.appcenter

/**
 * Used in debug builds: reports nothing.
 */
class NoopAppCenterCrash : AppCenterCrash {
    private var enabled = false

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun start() {}

    override fun sendException(throwable: Throwable, properties: Map<String, String>) {}
}
