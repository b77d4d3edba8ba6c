/*
 * Reports podcast screen views and podcast error screens to an analytics tracker. Each public
 * method builds one event batch through the injected factory and sends it immediately through the
 * tracker, with no state kept between calls. Every batch pairs a default event with a publisher
 * event that carry the same placement name and the same readable label, so both sinks see matching
 * data.
 */
package de.cyvevia.app.jump.features.analytics

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.core.encodeValue
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import java.io.IOException

/**
 * Takes both collaborators by constructor and needs no setup call before tracking.
 */
class JumpPodcastAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory,
) {

    fun trackPodcastsScreenView() {
        tracker
            .send(
                events = eventFactory.eventBuilder {
                    defaultEvent(name = "app_screen.podcast") {
                        encodeVariable(EventVariable.VAR_4, "Screen -> Podcast")
                        encodeVariable(EventVariable.VAR_6, "app_screen_call_podcast")
                    }

                    // Repeats the default event's name and label, passed through encodeValue,
                    // under the shared call key used as the event id.
                    publisherEvents {
                        event(encodeValue("app_screen_call_podcast")) {
                            prefixedDetailedPlacement("app_screen.podcast")
                            variant(variant = encodeValue("Screen -> Podcast"))
                        }
                    }
                }
            )
    }

    fun trackPodcastDetailScreenView(sophoraId: String) {
        tracker
            .send(
                events = eventFactory.eventBuilder {
                    // The id is inserted raw into both name and label, so for an id of "abc" the
                    // name becomes "app_screen.podcast.detail.abc" and the label "Screen ->
                    // Podcast -> Detail -> abc".
                    defaultEvent(name = "app_screen.podcast.detail.$sophoraId") {
                        encodeVariable(EventVariable.VAR_4, "Screen -> Podcast -> Detail -> $sophoraId")
                        encodeVariable(EventVariable.VAR_6, "app_screen_call_podcast")
                    }

                    publisherEvents {
                        event(encodeValue("app_screen_call_podcast")) {
                            prefixedDetailedPlacement("app_screen.podcast.detail.$sophoraId")
                            variant(variant = encodeValue("Screen -> Podcast -> Detail -> $sophoraId"))
                        }
                    }
                }
            )
    }

    fun trackError(t: Throwable) {
        val errorEventKey: String
        val errorLabel: String
        // The branches are tested in order, so a NoConnectionException gets the connection key
        // even if it is also an IOException.
        when (t) {
            is NoConnectionException -> {
                errorEventKey = " fehler.internetverbindung"
                errorLabel = "Internetverbindung"
            }

            is IOException -> {
                errorEventKey = " fehler.server"
                errorLabel = "Server"
            }

            else -> {
                // Any throwable that matches neither branch above is reported as the no-episodes
                // dialog.
                errorEventKey = "modaldialog.keine_episoden"
                errorLabel = "Keine Episoden"
            }
        }
        // The selected key and label form the error screen name, following the same
        // default-plus-publisher pattern as the screen views.
        tracker
            .send(
                events = eventFactory.eventBuilder {
                    defaultEvent(name = "app_screen.$errorEventKey") {
                        encodeVariable(EventVariable.VAR_4, "Screen -> Fehler -> $errorLabel")
                        encodeVariable(EventVariable.VAR_6, "app_screen_call_error")
                    }

                    publisherEvents {
                        event(encodeValue("app_screen_call_error")) {
                            prefixedDetailedPlacement("app_screen.$errorEventKey")
                            variant(variant = encodeValue("Screen -> Fehler -> $errorLabel"))
                        }
                    }
                }
            )
    }

}
