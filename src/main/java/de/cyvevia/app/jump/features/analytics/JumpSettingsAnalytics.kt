/*
 * Builds and sends analytics events for the settings screens: screen views, switch changes, stream
 * quality and autostart choices, and closing. Each public method builds one event with
 * eventFactory.eventBuilder and passes it straight to tracker.send, so nothing is kept between
 * calls and the methods can be called in any order. Screen-view methods add a default event with
 * two encoded variables next to the publisher event, while change and close methods send only a
 * publisher event. Placements are dot-separated paths ending in a state code, and the variant is a
 * readable breadcrumb of the same action. Methods that take a network type send nothing for types
 * other than cellular or Wi-Fi.
 */
package de.cyvevia.app.jump.features.analytics

import de.cyvevia.app.jump.features.settings.GroupName
import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.core.encodeValue
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.network.connectivity.NetworkTransportType

/**
 * Holds only the tracker and the event factory, so one instance can serve every settings screen;
 * callers pick the method that matches the user action.
 */
internal class JumpSettingsAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory,
) {

    fun trackSettingsStartView() {
        val event = eventFactory.eventBuilder {
            // The default event's name matches the publisher placement below, and VAR_6 matches
            // the publisher event name, so both event kinds describe the same view.
            defaultEvent("app_einstellungen.start") {
                encodeVariable(EventVariable.VAR_4, "Einstellungen > Start")
                encodeVariable(EventVariable.VAR_6, "app_settings_call_start")
            }

            publisherEvents {
                event(encodeValue("app_settings_call_start")) {
                    prefixedDetailedPlacement("app_einstellungen.start")
                    variant(encodeValue("Einstellungen > Start"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackSettingsAnalyticsChange(enabled: Boolean) {
        val event = eventFactory.eventBuilder {
            publisherEvents {
                // The statistics, push and fullscreen switches share this event name, so the
                // placement is the only thing that tells them apart.
                event(encodeValue("app_settings_start")) {
                    // For example, enabled = true yields the placement
                    // "app_einstellungen.start.freigabestatistikdaten.on".
                    prefixedDetailedPlacement("app_einstellungen.start.freigabestatistikdaten.${switchSettingStateString(enabled)}")
                    variant(encodeValue("Einstellungen > Start > Ändern: Messung von Nutzungsstatistiken"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackSettingsPushChange(enabled: Boolean) {
        val event = eventFactory.eventBuilder {
            publisherEvents {
                event(encodeValue("app_settings_start")) {
                    prefixedDetailedPlacement("app_einstellungen.start.pushabo.eilnews.${switchSettingStateString(enabled)}")
                    variant(encodeValue("Einstellungen > Start > Ändern: Push-Abo Eil-News"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackSettingsFullscreenChange(enabled: Boolean) {
        val event = eventFactory.eventBuilder {
            publisherEvents {
                event(encodeValue("app_settings_start")) {
                    prefixedDetailedPlacement("app_einstellungen.start.vollbild.${switchSettingStateString(enabled)}")
                    variant(encodeValue("Einstellungen > Start > Ändern: Vollbild-Darstellung"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackAudioVideoSettingsView() {
        val event = eventFactory.eventBuilder {
            defaultEvent("app_einstellungen.audiovideo") {
                encodeVariable(EventVariable.VAR_4, "Einstellungen > Audio & Video")
                encodeVariable(EventVariable.VAR_6, "app_settings_call_audiovideo")
            }
            publisherEvents {
                event(encodeValue("app_settings_call_audiovideo")) {
                    prefixedDetailedPlacement("app_einstellungen.audiovideo")
                    variant(encodeValue("Einstellungen > Audio & Video"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackAudioSettingShowOnAppStartChange(enabled: Boolean) {
        val event = eventFactory.eventBuilder {
            publisherEvents {
                event(encodeValue("app_settings_audiovideo")) {
                    prefixedDetailedPlacement("app_einstellungen.audiovideo.audioplayer.anzeigebeistart.${switchSettingStateString(enabled)}")
                    variant(encodeValue("Einstellungen > Audio & Video > Ändern: Audio Player Anzeige bei App-Start"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackAudioVideoSettingStreamQualityChange(group: GroupName, quality: SelectedQuality, networkType: NetworkTransportType) {
        // Both this when and the quality when below are used as expressions, so they must cover
        // every enum value; a new GroupName or SelectedQuality value will not compile until it is
        // mapped here.
        val (mediaType, mediaCode) = when (group) {
            GroupName.Audio -> "Audio Player" to "audioplayer"
            GroupName.Video -> "Video Player" to "videoplayer"
        }
        // Only cellular and Wi-Fi changes are tracked
        val (connectionType, connCode) = when (networkType) {
            NetworkTransportType.CELLULAR -> "Mobile Daten" to "streamqualitymobil"
            NetworkTransportType.WIFI -> "WLAN" to "streamqualitywlan"
            else -> return
        }
        val qualityNameCode = when (quality) {
            SelectedQuality.LOW -> "low"
            SelectedQuality.HIGH -> "high"
        }

        val event = eventFactory.eventBuilder {
            publisherEvents {
                event(encodeValue("app_settings_audiovideo")) {
                    // For example, Video, WIFI and HIGH give
                    // "app_einstellungen.audiovideo.videoplayer.streamqualitywlan.high"; the
                    // quality code takes the place that the on/off code has in switch events.
                    prefixedDetailedPlacement("app_einstellungen.audiovideo.$mediaCode.$connCode.$qualityNameCode")
                    variant(encodeValue("Einstellungen > Audio & Video > Ändern: $mediaType Streamingqualität $connectionType"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackVideoSettingAutoStartChange(networkType: NetworkTransportType, enabled: Boolean) {
        // Only cellular and Wi-Fi changes are tracked
        val (connCode, connType) = when (networkType) {
            NetworkTransportType.CELLULAR -> "autostartmobil" to "Mobile Daten"
            NetworkTransportType.WIFI -> "autostartwlan" to "WLAN"
            else -> return
        }

        val event = eventFactory.eventBuilder {
            publisherEvents {
                event(encodeValue("app_settings_audiovideo")) {
                    // For example, CELLULAR with enabled = false yields
                    // "app_einstellungen.audiovideo.videoplayer.autostartmobil.off".
                    prefixedDetailedPlacement("app_einstellungen.audiovideo.videoplayer.${connCode}.${switchSettingStateString(enabled)}")
                    variant(encodeValue("Einstellungen > Audio & Video > Ändern: Video Player Autostart $connType"))
                }
            }
        }
        tracker.send(event)
    }

    /**
     * Uses the same variant text as trackUserInducedSettingsClose; only the event name and the
     * placement show that the audio and video screen was closed.
     */
    fun trackMediaSettingsClose() {
        val event = eventFactory.eventBuilder {
            publisherEvents {
                event(encodeValue("app_settings_close_audiovideo")) {
                    prefixedDetailedPlacement("app_einstellungen.audiovideo")
                    variant(encodeValue("Einstellungen > Schließen"))
                }
            }
        }
        tracker.send(event)
    }

    fun trackUserInducedSettingsClose() {
        val event = eventFactory.eventBuilder {
            publisherEvents {
                event(encodeValue("app_settings_close")) {
                    prefixedDetailedPlacement("app_einstellungen")
                    variant(encodeValue("Einstellungen > Schließen"))
                }
            }
        }
        tracker.send(event)
    }

    /**
     * Supplies the last placement segment for every switch event, so analytics sees only "on" or
     * "off".
     */
    private fun switchSettingStateString(settingEnabled: Boolean): String {
        return if (settingEnabled) "on" else "off"
    }
}
