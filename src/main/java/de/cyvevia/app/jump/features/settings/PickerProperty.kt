/*
 * One choice in a picker, holding its ready-made Select command.
 */
package de.cyvevia.app.jump.features.settings

data class PickerProperty(val property: PickerOption, val parent: SettingName) {
    val command = SettingsCommand.Select(parent, property)
}
