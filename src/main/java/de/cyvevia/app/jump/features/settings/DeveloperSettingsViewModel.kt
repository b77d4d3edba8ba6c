/*
 * Shows three developer toggles as one untitled settings group and writes toggle commands back to
 * the developer options store. The group list is read once from the option values when the view
 * model is built. Each command passed to onCommand is then offered to a one-slot command buffer.
 */
package de.cyvevia.app.jump.features.settings

import de.cyvevia.app.jump.DeveloperOptionsSettings
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

class DeveloperSettingsViewModel(
    private val devOptions: DeveloperOptionsSettings
) : ViewModel(), SettingsViewModel {

    /**
     * There is no replay, and a full slot drops the oldest item, so tryEmit never suspends. A
     * newer command replaces one that has not been collected yet.
     */
    private val _commands = MutableSharedFlow<SettingsCommand>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * flowOf emits this one fixed list, so toggle changes made later through onCommand do not
     * appear in it.
     */
    override val data: PlatformFlow<List<SettingsGroup>> = flowOf(
        buildList {
            add(
                SettingsGroup(
                    null,
                    settings = listOf(
                        SettingItem.Toggle(
                            settingName = SettingName.ATDebugger,
                            value = devOptions.showAtiDebugger
                        ),
                        SettingItem.Toggle(
                            settingName = SettingName.BaseUrl,
                            value = devOptions.useProductionBaseUrl
                        ),
                        SettingItem.Toggle(
                            settingName = SettingName.ConfigUrl,
                            value = devOptions.useProductionConfigUrl
                        )
                    )
                )
            )
        }
    ).asPlatformFlow()

    /**
     * Only Toggle commands for the three developer names change the options. Other commands and
     * names are ignored here but are still emitted below.
     */
    override fun onCommand(command: SettingsCommand) {
        when (command) {
            is SettingsCommand.Toggle -> when (command.settingName) {
                SettingName.BaseUrl -> devOptions.useProductionBaseUrl = command.value
                SettingName.ConfigUrl -> devOptions.useProductionConfigUrl = command.value
                SettingName.ATDebugger -> devOptions.showAtiDebugger = command.value
                else -> {}
            }

            else -> {}
        }
        _commands.tryEmit(command)
    }
}
