package de.cyvevia.kmp.analytics.appstart

/**
 * Causes that cannot be read from the lifecycle are reported through these calls.
 */
public interface AppStartReasonTracker {

    /**
     * Tracks an app start caused by a universal link.
     *
     * @param string incoming url
     */
    public fun trackStartedByUniversalLink(string: String)

    /**
     * Tracks an app start caused by a push notification.
     */
    public fun trackStartedByPush()
}
