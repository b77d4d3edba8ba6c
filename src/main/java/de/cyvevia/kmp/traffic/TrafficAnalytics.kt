/*
 * Reports screen views and report-form interactions of a traffic feature as analytics events. Each
 * public method builds one event with the DSL from eventFactory.eventBuilder and passes the result
 * straight to tracker.send. Most of them add a default event, keyed by a dotted placement, that
 * carries two encoded variables, plus a publisher event under an encoded event name. The two
 * submission methods send only a publisher event. The class holds no mutable state, so the methods
 * can be called in any order.
 */
package de.cyvevia.kmp.traffic

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.core.encodeValue

/**
 * Both dependencies are injected and only read. Every method uses them in the same build-then-send
 * pattern.
 */
class TrafficAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory,
) {

    fun trackMainScreenStart() {
        tracker.send(
            eventFactory.eventBuilder {
                // The default-event key is reused as the publisher event's detailed placement. The
                // VAR_4 text is reused as its variant, so both halves of one call describe the
                // same screen.
                defaultEvent("app_verkehr") {
                    encodeVariable(EventVariable.VAR_4, "Verkehr")
                    encodeVariable(EventVariable.VAR_6, "app_traffic_call")
                }
                publisherEvents {
                    event(encodeValue("app_traffic_call")) {
                        prefixedDetailedPlacement("app_verkehr")
                        variant(encodeValue("Verkehr"))
                    }
                }
            }
        )
    }

    /**
     * Follows the main-screen pattern, with ".filter" appended to the key and " > Filter" appended
     * to the path text.
     */
    fun trackFiltersScreenView() {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_verkehr.filter") {
                    encodeVariable(EventVariable.VAR_4, "Verkehr > Filter")
                    encodeVariable(EventVariable.VAR_6, "app_traffic_call_filter")
                }
                publisherEvents {
                    event(encodeValue("app_traffic_call_filter")) {
                        prefixedDetailedPlacement("app_verkehr.filter")
                        variant(encodeValue("Verkehr > Filter"))
                    }
                }
            }
        )
    }

    fun trackDetailsScreenView() {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_verkehr.einzelmeldung") {
                    encodeVariable(EventVariable.VAR_4, "Verkehr > Einzelmeldung")
                    encodeVariable(EventVariable.VAR_6, "app_traffic_call_message")
                }
                publisherEvents {
                    event(encodeValue("app_traffic_call_message")) {
                        prefixedDetailedPlacement("app_verkehr.einzelmeldung")
                        variant(encodeValue("Verkehr > Einzelmeldung"))
                    }
                }
            }
        )
    }

    /**
     * Shares the event name "app_traffic_form" with trackReportScreenView. The two differ in their
     * default-event keys (".standort" versus ".formular") and in their format steps.
     */
    fun trackReportLocationSelectClick() {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_verkehr.melden.standort") {
                    encodeVariable(EventVariable.VAR_4, "Verkehr > Melden > Formular > Standort")
                    encodeVariable(EventVariable.VAR_6, "app_traffic_form")
                }
                publisherEvents {
                    event(encodeValue("app_traffic_form")) {
                        // The placement stops at "app_verkehr.melden" rather than repeating the
                        // longer default-event key used above.
                        prefixedDetailedPlacement("app_verkehr.melden")
                        variant(encodeValue("Verkehr > Melden > Formular > Standort"))
                        // "2 Eingabe" follows the form view's "1 Eingabe", marking location
                        // selection as the second input step.
                        format("2 Eingabe")
                    }
                }
            }
        )
    }

    fun trackReportScreenView() {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_verkehr.melden.formular") {
                    encodeVariable(EventVariable.VAR_4, "Verkehr > Melden > Formular")
                    encodeVariable(EventVariable.VAR_6, "app_traffic_form")
                }
                publisherEvents {
                    event(encodeValue("app_traffic_form")) {
                        prefixedDetailedPlacement("app_verkehr.melden")
                        variant(encodeValue("Verkehr > Melden > Formular"))
                        format("1 Eingabe")
                    }
                }
            }
        )
    }

    /**
     * Builds no default event, so neither VAR_4 nor VAR_6 is set. The placement and variant extend
     * the form path with a submission segment.
     */
    fun trackReportSendButtonPress() {
        tracker.send(
            eventFactory.eventBuilder {
                publisherEvents {
                    event(encodeValue("app_traffic_form")) {
                        prefixedDetailedPlacement("app_verkehr.melden.formular.übermittlung")
                        variant(encodeValue("Verkehr > Melden > Formular > Übermittlung"))
                        // The creation value "app_verkehr.melden" matches the one in
                        // trackReportSentSuccessfully.
                        prefixedCreation("app_verkehr.melden")
                        format("Formular abgesendet")
                    }
                }
            }
        )
    }

    /**
     * Mirrors trackReportSendButtonPress. Only the placement, variant and format change, to the
     * confirmation texts, while the event name and creation stay the same.
     */
    fun trackReportSentSuccessfully() {
        tracker.send(
            eventFactory.eventBuilder {
                publisherEvents {
                    event(encodeValue("app_traffic_form")) {
                        prefixedDetailedPlacement("app_verkehr.melden.formular.bestätigung")
                        variant(encodeValue("Verkehr > Melden > Formular > Bestätigung"))
                        prefixedCreation("app_verkehr.melden")
                        format("Formular erfolgreich versendet")
                    }
                }
            }
        )
    }
}
