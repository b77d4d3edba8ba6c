/*
 * Stores whether the radio stream shows at start-up as one boolean under a fixed settings key. It
 * exposes the value both as an observable flow and as a directly read or written property. Until a
 * value is written, both fall back to the remote config's start-up default.
 */
package de.cyvevia.app.jump.features.settings.datasources

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getBooleanFlow
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.Flow

class RadioStreamOnStartUpDataSource(private val settings: ObservableSettings, private val remoteConfig: RemoteConfig) {

    /**
     * The default argument is evaluated once, when this object is built, so a later remote-config
     * change does not reach this flow.
     */
    val showStreamOnStartUpFlow: Flow<Boolean> =
        settings.getBooleanFlow(
            SHOW_RADIO_STREAM_ON_START_UP,
            defaultValue = remoteConfig.current.showPlayerOnStartup
        )

    var showStreamOnStartUp: Boolean
        get() = settings.getBoolean(SHOW_RADIO_STREAM_ON_START_UP, defaultValue = remoteConfig.current.showPlayerOnStartup)
        set(value) = settings.putBoolean(SHOW_RADIO_STREAM_ON_START_UP, value)

    companion object {
        private const val SHOW_RADIO_STREAM_ON_START_UP = "show.radio.stream.on.start.up"
    }
}
