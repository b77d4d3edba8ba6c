/*
 * The kinds of row a settings screen can show: a boolean toggle, a picker among options, or a link
 * that carries any command.
 */
package de.cyvevia.app.jump.features.settings

sealed class SettingItem(open val settingName: SettingName) {
    data class Toggle(
        override val settingName: SettingName,
        val value: Boolean
    ) : SettingItem(settingName) {
        /**
         * Takes the new value as a parameter instead of using the current one, so the command
         * reflects the state the user switched to.
         */
        fun command(value: Boolean) = SettingsCommand.Toggle(settingName, value)
    }

    data class ValuePicker(
        override val settingName: SettingName,
        val selected: PickerOption,
        val values: List<PickerProperty>
    ) : SettingItem(settingName) {
        /**
         * Turns each option into a PickerProperty tied to this setting and keeps the given order.
         * For example, passing LOW and HIGH gives two properties whose commands both name this
         * setting.
         */
        constructor(
            settingName: SettingName, selected: PickerOption, vararg options: PickerOption
        ) : this(
            settingName,
            selected,
            options.map { PickerProperty(it, settingName) })
    }

    data class Link(
        override val settingName: SettingName,
        val command: SettingsCommand
    ) : SettingItem(settingName)
}
