/*
 * Actions a settings screen sends to its view model: navigate to a target, set a toggle, or select
 * a picker option for a named setting.
 */
package de.cyvevia.app.jump.features.settings

sealed class SettingsCommand {
    data class Navigate(val target: SettingsNavigationTarget) : SettingsCommand()
    data class Toggle(val settingName: SettingName, val value: Boolean) : SettingsCommand()
    data class Select(val settingName: SettingName, val value: PickerOption) : SettingsCommand()
}
