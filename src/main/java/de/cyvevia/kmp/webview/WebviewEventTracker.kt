/*
 * Sends one analytics event per webview page view: a publisher event named app_webview, built by
 * the event factory, whose variant is the encoded page URL.
 */
package de.cyvevia.kmp.webview

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.encodeValue

class WebviewEventTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory
) {
    fun trackPageView(url: String) {
        analyticsTracker.send(
            eventFactory.eventBuilder {
                publisherEvents {
                    event(encodeValue("app_webview")) {
                        variant(encodeValue(url))
                    }
                }
            }
        )
    }
}
