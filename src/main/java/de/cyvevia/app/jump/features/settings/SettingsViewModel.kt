/*
 * Contract for the settings screen: observe grouped settings, send commands back.
 */
package de.cyvevia.app.jump.features.settings

import de.cyvevia.kmp.viewmodel.PlatformFlow

interface SettingsViewModel {
    val data: PlatformFlow<List<SettingsGroup>>
    fun onCommand(command: SettingsCommand)
}
