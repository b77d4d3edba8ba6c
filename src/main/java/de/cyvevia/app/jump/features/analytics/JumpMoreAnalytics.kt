/*
 * Builds and sends two screen-view analytics events through an injected tracker, keeping no state
 * between calls. Each method uses the factory to build one event made of a default event and a
 * publisher event, then sends it with a single call.
 */
package de.cyvevia.app.jump.features.analytics

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.core.encodeValue

class JumpMoreAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory,
) {
    fun trackMoreScreenView() {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_screen.mehr") {
                    encodeVariable(EventVariable.VAR_4, "Screen -> Mehr")
                    encodeVariable(EventVariable.VAR_6, "app_screen_call_mehr")
                }
                publisherEvents {
                    // The publisher event's name repeats the VAR_6 value and its variant repeats
                    // VAR_4, so changing one string means changing its twin.
                    event(encodeValue("app_screen_call_mehr")) {
                        // Here the placement matches the default event name.
                        prefixedDetailedPlacement("app_screen.mehr")
                        variant(encodeValue("Screen -> Mehr"))
                    }
                }
            },
        )
    }

    fun trackInformationScreenView() {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_aufruf") {
                    encodeVariable(EventVariable.VAR_4, "Informationen")
                    encodeVariable(EventVariable.VAR_6, "app_information_call")
                }
                publisherEvents {
                    event(encodeValue("app_information_call")) {
                        // Unlike the more screen, this placement differs from the default event
                        // name "app_aufruf".
                        prefixedDetailedPlacement("app_informationen")
                        variant(encodeValue("Informationen"))
                    }
                }
            },
        )
    }
}
