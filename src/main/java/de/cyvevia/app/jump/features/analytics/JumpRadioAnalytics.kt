/*
 * Sends one analytics event when the radio screen is viewed. The event factory's builder fills it
 * with a default event and a publisher event. Both carry the same screen label and call
 * identifier, and the tracker sends the result.
 */
package de.cyvevia.app.jump.features.analytics

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.core.encodeValue

class JumpRadioAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory
) {
    fun trackRadioScreenView() {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_screen.radio") {
                    encodeVariable(EventVariable.VAR_4, "Screen -> Radio")
                    encodeVariable(EventVariable.VAR_6, "app_screen_call_radio")
                }
                // The publisher event repeats the default event's values, but passes them through
                // encodeValue instead of as raw strings.
                publisherEvents {
                    event(encodeValue("app_screen_call_radio")) {
                        prefixedDetailedPlacement("app_screen.radio")
                        variant(encodeValue("Screen -> Radio"))
                    }
                }
            }
        )
    }
}
