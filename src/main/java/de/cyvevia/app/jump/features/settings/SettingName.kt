/*
 * Names the settings that items and commands refer to. View models switch on it to decide what to
 * change.
 */
package de.cyvevia.app.jump.features.settings

enum class SettingName {
    GoToMediaSettings,
    GotoDevOptions,
    CrashAnalytics,
    AppAnalytics,
    SubscribeToPush,
    ShowRadioStreamOnStart,
    AudioQualityWifi,
    AudioQualityCellular,
    VideoQualityWifi,
    VideoQualityCellular,
    BaseUrl,
    ConfigUrl,
    ATDebugger
}
