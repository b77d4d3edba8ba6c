/*
 * Builds the media settings screen from five live sources and writes the user's changes back. The
 * combined flow turns the current audio and video quality for Wi-Fi and cellular, plus the
 * radio-on-start flag, into an Audio group and a Video group of setting items. Each quality picker
 * offers LOW and HIGH. Commands from the screen arrive through onCommand, which stores the new
 * value through the use case or repository and then reports the change to the tracker. The two
 * private extensions convert between PickerOption and SelectedQuality in both directions.
 */
package de.cyvevia.app.jump.features.settings

import de.cyvevia.app.jump.features.analytics.JumpSettingsAnalytics
import de.cyvevia.app.jump.features.settings.PickerOption.HIGH
import de.cyvevia.app.jump.features.settings.PickerOption.LOW
import de.cyvevia.app.jump.features.settings.SettingName.AudioQualityCellular
import de.cyvevia.app.jump.features.settings.SettingName.AudioQualityWifi
import de.cyvevia.app.jump.features.settings.SettingName.ShowRadioStreamOnStart
import de.cyvevia.app.jump.features.settings.SettingName.VideoQualityCellular
import de.cyvevia.app.jump.features.settings.SettingName.VideoQualityWifi
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualitySettingUseCase
import de.cyvevia.kmp.network.connectivity.NetworkTransportType
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import kotlinx.coroutines.flow.combine

class MediaSettingsViewModel internal constructor(private val mediaQualityUseCase: MediaQualitySettingUseCase,
                             private val radioStreamOnStartUpRepository: RadioStreamOnStartUpRepository,
                             private val tracker: JumpSettingsAnalytics) : ViewModel(), SettingsViewModel {

    /**
     * Built once at construction. The combined flow emits only when one of its sources emits, so a
     * write made in onCommand reaches this list only through those source flows.
     */
    override val data = mediaSettings().asPlatformFlow()

    /**
     * combine waits until all five sources have emitted once. After that it rebuilds the whole
     * two-group list whenever any single source emits. For example, a change to cellular video
     * quality alone still yields a fresh Audio group.
     */
    private fun mediaSettings() = combine(
        mediaQualityUseCase.audioQualityWifi,
        mediaQualityUseCase.audioQualityCellular,
        mediaQualityUseCase.videoQualityWiFi,
        mediaQualityUseCase.videoQualityCellular,
        radioStreamOnStartUpRepository.showRadioOnStartUpFlow
    ) { audioQualityWifi,
        audioQualityCellular,
        videoQualityWiFi,
        videoQualityCellular,
        showRadioOnStartUp ->
        listOf(SettingsGroup(GroupName.Audio, listOf(
            SettingItem.Toggle(SettingName.ShowRadioStreamOnStart, showRadioOnStartUp),
            SettingItem.ValuePicker(
                SettingName.AudioQualityWifi,
                audioQualityWifi.selectedQuality.getPickerOption(),
                LOW, HIGH
            ),
            SettingItem.ValuePicker(
                SettingName.AudioQualityCellular,
                audioQualityCellular.selectedQuality.getPickerOption(),
                LOW, HIGH
            ),
            )),
            SettingsGroup(GroupName.Video, listOf(
                SettingItem.ValuePicker(
                    SettingName.VideoQualityWifi,
                    videoQualityWiFi.selectedQuality.getPickerOption(),
                    LOW, HIGH
                ),
                SettingItem.ValuePicker(
                    SettingName.VideoQualityCellular,
                    videoQualityCellular.selectedQuality.getPickerOption(),
                    LOW, HIGH
                )
            ))
        )
    }

    fun trackAudioVideoSettingsView() = tracker.trackAudioVideoSettingsView()

    fun trackMediaSettingsClose() = tracker.trackMediaSettingsClose()

    /**
     * Commands this view model does not handle are dropped without effect. These include Navigate,
     * toggles for any name but ShowRadioStreamOnStart, and selections outside the four quality
     * settings.
     */
    override fun onCommand(command: SettingsCommand) {
        when (command) {
            is SettingsCommand.Toggle -> {
                when (command.settingName) {
                    ShowRadioStreamOnStart -> {
                        // The flag is written straight to the repository property. The toggle on
                        // screen changes only when showRadioOnStartUpFlow emits.
                        radioStreamOnStartUpRepository.showRadioOnStartUp = command.value
                        tracker.trackAudioSettingShowOnAppStartChange(command.value)
                    }

                    else -> {}
                }
            }

            is SettingsCommand.Select -> {
                // Converted once before the branch, so the value stored and the value tracked are
                // the same. For example, PickerOption.HIGH becomes SelectedQuality.HIGH.
                val selectedQuality = command.value.getSelectedQuality()
                when (command.settingName) {
                    VideoQualityWifi -> {
                        // Each branch fixes one network type and one media kind. The group name
                        // given to the tracker matches the setter it calls, Video here and Audio
                        // below.
                        val networkType = NetworkTransportType.WIFI
                        mediaQualityUseCase.setQualityVideo(selectedQuality, networkType)
                        tracker.trackAudioVideoSettingStreamQualityChange(GroupName.Video, selectedQuality, networkType)
                    }

                    VideoQualityCellular -> {
                        val networkType = NetworkTransportType.CELLULAR
                        mediaQualityUseCase.setQualityVideo(selectedQuality, networkType)
                        tracker.trackAudioVideoSettingStreamQualityChange(GroupName.Video, selectedQuality, networkType)
                    }

                    AudioQualityWifi -> {
                        val networkType = NetworkTransportType.WIFI
                        mediaQualityUseCase.setQualityAudio(selectedQuality, networkType)
                        tracker.trackAudioVideoSettingStreamQualityChange(GroupName.Audio, selectedQuality, networkType)
                    }

                    AudioQualityCellular -> {
                        val networkType = NetworkTransportType.CELLULAR
                        mediaQualityUseCase.setQualityAudio(selectedQuality, networkType)
                        tracker.trackAudioVideoSettingStreamQualityChange(GroupName.Audio, selectedQuality, networkType)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * The when expression has no else branch, so a new SelectedQuality value stops compilation
     * until it gets a mapping.
     */
    private fun SelectedQuality.getPickerOption(): PickerOption =
        when (this) {
            SelectedQuality.LOW -> LOW
            SelectedQuality.HIGH -> HIGH
        }

    /**
     * Inverse of getPickerOption, applied to incoming commands, so converting a value there and
     * back returns the original.
     */
    private fun PickerOption.getSelectedQuality(): SelectedQuality =
        when (this) {
            LOW -> SelectedQuality.LOW
            HIGH -> SelectedQuality.HIGH
        }

}
