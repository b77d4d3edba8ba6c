/*
 * Pairs an optional group name with the setting items listed under it.
 */
package de.cyvevia.app.jump.features.settings

data class SettingsGroup(val name: GroupName?, val settings: List<SettingItem>)
