/*
 * Exposes the stored audio and video quality settings as four flows, split into Wi-Fi and
 * cellular, and writes new choices back. Every call goes straight to SettingsRepository, with no
 * logic of its own in between.
 */
package de.cyvevia.kmp.mediaplayer.core.usecases

import de.cyvevia.kmp.mediaplayer.core.models.MediaNetworkConfig
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.mediaplayer.core.repositories.SettingsRepository
import de.cyvevia.kmp.network.connectivity.NetworkTransportType
import kotlinx.coroutines.flow.Flow

class MediaQualitySettingUseCase(
    private val settingsRepository: SettingsRepository,
) {

    /**
     * Each flow is fetched once at construction, so every collector of a property shares the same
     * Flow instance from the repository.
     */
    val audioQualityWifi: Flow<MediaNetworkConfig> = settingsRepository.getAudioWiFiQuality()
    val audioQualityCellular: Flow<MediaNetworkConfig> = settingsRepository.getAudioCellularQuality()

    val videoQualityWiFi: Flow<MediaNetworkConfig> = settingsRepository.getVideoWifiQuality()
    val videoQualityCellular: Flow<MediaNetworkConfig> = settingsRepository.getVideoCellularQuality()

    fun setQualityAudio(
        selectedQuality: SelectedQuality,
        networkTransportType: NetworkTransportType
    ) {
        // Both arguments are forwarded by name; which stored value changes is decided inside the
        // repository.
        settingsRepository.setQualityAudio(
            selectedQuality = selectedQuality,
            networkTransportType = networkTransportType
        )
    }

    fun setQualityVideo(
        selectedQuality: SelectedQuality,
        networkTransportType: NetworkTransportType
    ) {
        settingsRepository.setQualityVideo(
            selectedQuality = selectedQuality,
            networkTransportType = networkTransportType
        )
    }
}
