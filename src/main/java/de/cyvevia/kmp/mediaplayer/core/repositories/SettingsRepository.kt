/*
 * Turns the stored quality flags into quality values. Each getter maps one Boolean flow of the
 * settings data source to a MediaNetworkConfig tagged with a fixed transport, and the two setters
 * pass straight through to that data source. The current-connection flows combine the connectivity
 * state with both the Wi-Fi and the cellular flag, so a change of any of the three re-evaluates
 * the choice. A true flag reads as HIGH and false as LOW.
 */
package de.cyvevia.kmp.mediaplayer.core.repositories

import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.SettingsDataSource
import de.cyvevia.kmp.mediaplayer.core.models.MediaNetworkConfig
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import de.cyvevia.kmp.network.connectivity.NetworkTransportType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The stored quality per media kind and transport, and the quality that applies to the current
 * connection: the cellular setting on cellular, the Wi-Fi setting on any other connection.
 */
class SettingsRepository(
    private val settingsDataSource: SettingsDataSource,
    private val networkConnectivity: NetworkConnectivity,
) {
    fun getAudioWiFiQuality(): Flow<MediaNetworkConfig> =
        settingsDataSource.audioWiFiQuality.toConfig(NetworkTransportType.WIFI)

    fun getAudioCellularQuality(): Flow<MediaNetworkConfig> =
        settingsDataSource.audioCellularQuality.toConfig(NetworkTransportType.CELLULAR)

    fun getVideoWifiQuality(): Flow<MediaNetworkConfig> =
        settingsDataSource.videoWiFiQuality.toConfig(NetworkTransportType.WIFI)

    fun getVideoCellularQuality(): Flow<MediaNetworkConfig> =
        settingsDataSource.videoCellularQuality.toConfig(NetworkTransportType.CELLULAR)

    fun setQualityAudio(selectedQuality: SelectedQuality, networkTransportType: NetworkTransportType) =
        settingsDataSource.setQualityAudio(selectedQuality, networkTransportType)

    fun setQualityVideo(selectedQuality: SelectedQuality, networkTransportType: NetworkTransportType) =
        settingsDataSource.setQualityVideo(selectedQuality, networkTransportType)

    fun getAudioQualityAsyncForCurrentConnection(): Flow<SelectedQuality> =
        forCurrentConnection(settingsDataSource.audioWiFiQuality, settingsDataSource.audioCellularQuality)

    fun getVideoQualityForCurrentConnection(): Flow<SelectedQuality> =
        forCurrentConnection(settingsDataSource.videoWiFiQuality, settingsDataSource.videoCellularQuality)

    /**
     * combine emits only after each of the three flows has emitted once, then again on every
     * change of any of them. For example, transport CELLULAR with the Wi-Fi flag true and the
     * cellular flag false gives LOW, and a later switch to Wi-Fi gives HIGH.
     */
    private fun forCurrentConnection(wifi: Flow<Boolean>, cellular: Flow<Boolean>): Flow<SelectedQuality> =
        combine(networkConnectivity.connectionState, wifi, cellular) { state, isWifiHigh, isCellularHigh ->
            val isHigh = if (state.transportType == NetworkTransportType.CELLULAR) isCellularHigh else isWifiHigh
            // Results are deduplicated below. A change to the flag of the transport not in use, or
            // a transport change between two equal flags, emits nothing.
            isHigh.toSelectedQuality()
        }.distinctUntilChanged()

    /**
     * The transport comes from the caller, not from connectivity, so these flows report the stored
     * setting for that transport whatever the current connection is.
     */
    private fun Flow<Boolean>.toConfig(transportType: NetworkTransportType): Flow<MediaNetworkConfig> =
        map { MediaNetworkConfig(transportType, it.toSelectedQuality()) }

    private fun Boolean.toSelectedQuality() = if (this) SelectedQuality.HIGH else SelectedQuality.LOW
}
