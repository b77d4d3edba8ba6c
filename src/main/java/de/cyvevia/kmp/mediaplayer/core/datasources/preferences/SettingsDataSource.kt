/*
 * Keeps media playback preferences in an ObservableSettings store. Each quality flag is a Boolean
 * where true means high quality, and it is exposed as a Flow tied to one key per media type and
 * network. Writes go through setQualityAudio or setQualityVideo, which choose the WiFi or cellular
 * key based on the transport type. Playback speeds are Float properties backed directly by
 * settings, and the floating player corner is saved as the enum's ordinal.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.preferences

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getBooleanFlow
import com.russhwolf.settings.float

import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.models.FloatingPlayerCorner
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.network.connectivity.NetworkTransportType

import kotlinx.coroutines.flow.Flow

class SettingsDataSource(private val settings: ObservableSettings) {
    /**
     * The stored value is true when HIGH was selected. With nothing stored, WiFi starts at high
     * quality and cellular at low.
     */
    val audioWiFiQuality: Flow<Boolean> =
        settings.getBooleanFlow(key = AUDIO_QUALITY_WLAN, defaultValue = true)
    val audioCellularQuality: Flow<Boolean> =
        settings.getBooleanFlow(key = AUDIO_QUALITY_CELLULAR, defaultValue = false)

    val videoWiFiQuality: Flow<Boolean> =
        settings.getBooleanFlow(key = VIDEO_QUALITY_WLAN, defaultValue = true)
    val videoCellularQuality: Flow<Boolean> =
        settings.getBooleanFlow(key = VIDEO_QUALITY_CELLULAR, defaultValue = false)

    var audioSpeed: Float by settings.float(key = AUDIO_PLAYBACK_SPEED, defaultValue = 1F)

    var videoSpeed: Float by settings.float(key = VIDEO_PLAYBACK_SPEED, defaultValue = 1F)

    /**
     * Because the corner is saved as an ordinal, reordering FloatingPlayerCorner changes how
     * existing saved values are read. A stored int outside the enum's range makes the getter throw
     * an index exception.
     */
    var floatingPlayerCorner: FloatingPlayerCorner
        get() = FloatingPlayerCorner.values()[settings.getInt(
            key = FLOATING_PLAYER_POSITION,
            defaultValue = FloatingPlayerCorner.BOTTOM_RIGHT.ordinal,
        )]
        set(value) = settings.putInt(
            key = FLOATING_PLAYER_POSITION,
            value = value.ordinal,
        )

    fun setQualityAudio(selectedQuality: SelectedQuality, networkTransportType: NetworkTransportType) {
        setSelectedQuality(
            networkTransportType,
            selectedQuality,
            AUDIO_QUALITY_WLAN,
            AUDIO_QUALITY_CELLULAR,
        )
    }

    fun setQualityVideo(selectedQuality: SelectedQuality, networkTransportType: NetworkTransportType) {
        setSelectedQuality(
            networkTransportType,
            selectedQuality,
            VIDEO_QUALITY_WLAN,
            VIDEO_QUALITY_CELLULAR,
        )
    }

    private fun setSelectedQuality(
        networkTransportType: NetworkTransportType,
        selectedQuality: SelectedQuality,
        keyWifi: String,
        keyCellular: String,
    ) {
        // UNKNOWN writes to the WiFi key. Any other transport writes nothing, so for such a
        // network setQualityAudio(HIGH, transport) leaves both keys unchanged.
        when (networkTransportType) {
            NetworkTransportType.CELLULAR -> settings.putBoolean(keyCellular, selectedQuality.isHigh())

            NetworkTransportType.WIFI, NetworkTransportType.UNKNOWN -> settings.putBoolean(
                keyWifi,
                selectedQuality.isHigh(),
            )

            else -> Unit
        }
    }

    /**
     * Only HIGH maps to true. Every other SelectedQuality is stored as false.
     */
    private fun SelectedQuality.isHigh(): Boolean = this == SelectedQuality.HIGH

    companion object {
        private const val VIDEO_QUALITY_WLAN = "video.quality.wifi"
        private const val VIDEO_QUALITY_CELLULAR = "video.quality.mobile_data"
        private const val AUDIO_QUALITY_WLAN = "audio.quality.wifi"
        private const val AUDIO_QUALITY_CELLULAR = "audio.quality.mobile_data"
        private const val AUDIO_PLAYBACK_SPEED = "audio.playback.speed"
        private const val VIDEO_PLAYBACK_SPEED = "video.playback.speed"
        private const val FLOATING_PLAYER_POSITION = "floating.player.position"
    }
}
