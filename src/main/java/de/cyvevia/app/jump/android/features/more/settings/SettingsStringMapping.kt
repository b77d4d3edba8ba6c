/*
 * Maps settings enums to Android string resource ids. The list adapter in this package calls
 * SettingName.getTitle and getDescription for each row, and PickerOption.getTitle for the picker
 * label and its menu entries. None of these when expressions has an else branch, so adding an enum
 * constant stops compilation until every mapping covers it.
 */
package de.cyvevia.app.jump.android.features.more.settings

import androidx.annotation.StringRes
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.features.settings.GroupName
import de.cyvevia.app.jump.features.settings.PickerOption
import de.cyvevia.app.jump.features.settings.SettingName

/**
 * Returns the section title resource for a settings group, and each of Audio and Video has its
 * own.
 */
@StringRes
fun GroupName.getTitle(): Int {
    return when (this) {
        GroupName.Audio -> R.string.settings_audio_section_title
        GroupName.Video -> R.string.settings_video_section_title
    }
}

/**
 * Gives the row title for each SettingName. Every row shows both title and description, so a new
 * constant needs an entry here and in getDescription.
 */
@StringRes
fun SettingName.getTitle(): Int {
    return when (this) {
        SettingName.GoToMediaSettings -> R.string.settings_audio_video_title
        SettingName.CrashAnalytics -> R.string.settings_crashlytics_title
        SettingName.AppAnalytics -> R.string.settings_tracking_title
        SettingName.SubscribeToPush -> R.string.settings_breaking_news_title
        SettingName.ShowRadioStreamOnStart -> R.string.settings_audio_radio_stream_start_title
        SettingName.AudioQualityWifi -> R.string.settings_audio_wifi_quality_title
        SettingName.AudioQualityCellular -> R.string.settings_audio_cellular_quality_title
        SettingName.VideoQualityWifi -> R.string.settings_video_wifi_quality_title
        SettingName.VideoQualityCellular -> R.string.settings_video_cellular_quality_title
        SettingName.GotoDevOptions -> R.string.settings_dev_options_title
        SettingName.BaseUrl -> R.string.settings_dev_options_base_url_title
        SettingName.ConfigUrl -> R.string.settings_dev_options_config_url_title
        SettingName.ATDebugger -> R.string.settings_dev_options_at_debugger_title
    }
}

/**
 * Gives the text shown under the title in each row, paired with getTitle by constant name.
 */
@StringRes
fun SettingName.getDescription(): Int {
    return when (this) {
        SettingName.GoToMediaSettings -> R.string.settings_audio_video_info
        SettingName.CrashAnalytics -> R.string.settings_crashlytics_info
        SettingName.AppAnalytics -> R.string.settings_tracking_info
        SettingName.SubscribeToPush -> R.string.settings_breaking_news_info
        SettingName.ShowRadioStreamOnStart -> R.string.settings_audio_radio_stream_start_info
        SettingName.AudioQualityWifi -> R.string.settings_audio_wifi_quality_info
        SettingName.AudioQualityCellular -> R.string.settings_audio_cellular_quality_info
        SettingName.VideoQualityWifi -> R.string.settings_video_wifi_quality_info
        SettingName.VideoQualityCellular -> R.string.settings_video_cellular_quality_info
        SettingName.GotoDevOptions -> R.string.settings_dev_options_info
        SettingName.BaseUrl -> R.string.settings_dev_options_base_url_info
        SettingName.ConfigUrl -> R.string.settings_dev_options_config_url_info
        SettingName.ATDebugger -> R.string.settings_dev_options_at_debugger_info
    }
}

/**
 * Used both for the picker's current-value label and for each popup menu entry, so a new option
 * must be mapped here before it can be shown.
 */
@StringRes
fun PickerOption.getTitle(): Int {
    return when (this) {
        PickerOption.LOW -> R.string.settings_quality_low_option
        PickerOption.HIGH -> R.string.settings_quality_high_option
    }
}
