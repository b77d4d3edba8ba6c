/*
 * Builds analytics events for the weather feature's screen views and errors and sends each one at
 * once through the injected tracker. Every method builds one event with the injected factory. That
 * event pairs a default event carrying two encoded variables with a publisher event that reuses
 * the same placement and label text. The error method first maps the exception type to a label,
 * then derives the placement suffix from it. No state is kept between calls.
 */
package de.cyvevia.kmp.weather

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.core.encodeValue
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import de.cyvevia.kmp.weather.datasources.RemoteApiException
import de.cyvevia.kmp.weather.usecases.NoLocationException

class WeatherAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory,
) {
    /**
     * Of the three methods, only this one sets an explicit event name through eventName; the other
     * two set none.
     */
    fun trackMainScreenView() {
        val event = eventFactory.eventBuilder {
            eventName("WEATHER_SUCCESS_SEARCH")
            defaultEvent(name = "app_wetter.überblick") {
                encodeVariable(EventVariable.VAR_4, value="Wetter > Überblick")
                encodeVariable(EventVariable.VAR_6, value="app_weather_call_overview")
            }
            publisherEvents {
                event(
                    eventName = encodeValue("app_weather_call_overview")
                ) {
                    prefixedDetailedPlacement(placement = "app_wetter.überblick")
                    variant(encodeValue("Wetter > Überblick"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackSearchScreenView() {
        val event = eventFactory.eventBuilder {
            defaultEvent(name = "app_wetter.ortssuche") {
                encodeVariable(EventVariable.VAR_4, value="Wetter > Ortssuche")
                encodeVariable(EventVariable.VAR_6, value="app_weather_call_citysearch")
            }
            publisherEvents {
                event(
                    eventName = encodeValue("app_weather_call_citysearch")
                ) {
                    prefixedDetailedPlacement(placement= "app_wetter.ortssuche")
                    variant(encodeValue("Wetter > Ortssuche"))
                }
            }
        }
        tracker.send(event)
    }

    fun error(t: Throwable) {
        // The checks use is, so subclasses also match; they are tried in the listed order, and any
        // other throwable gets the unknown-error label.
        val error = when(t) {
            is NoConnectionException -> "Internetverbindung"
            is RemoteApiException.LocationNotFoundException -> "Kein Ergebnis"
            is NoLocationException -> "Standortfreigabe"
            else -> "Unbekannter Fehler"
        }
        // Lowercasing, which in Kotlin is locale-independent, and stripping spaces give the
        // placement suffix. For example, "Kein Ergebnis" yields placement
        // "app_wetter.fehler.keinergebnis", while the label keeps "Wetter > Fehler > Kein
        // Ergebnis".
        val errorLowercase = error.lowercase().replace(" ", "")
        val event = eventFactory.eventBuilder {
            defaultEvent(name = "app_wetter.fehler.$errorLowercase") {
                encodeVariable(EventVariable.VAR_4, value="Wetter > Fehler > $error")
                encodeVariable(EventVariable.VAR_6, value="app_weather_call_error")
            }
            publisherEvents {
                event(
                    eventName = encodeValue("app_weather_call_error")
                ) {
                    prefixedDetailedPlacement(placement = "app_wetter.fehler.$errorLowercase")
                    variant(encodeValue("Wetter > Fehler > $error"))
                }
            }
        }
        tracker.send(event)
    }
}
