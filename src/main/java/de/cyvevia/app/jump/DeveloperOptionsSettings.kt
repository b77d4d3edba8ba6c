/*
 * Holds three persisted developer toggles, each delegated to a Settings boolean that defaults to
 * false; AppFlavours.propertiesFor reads them only when isDebug is true.
 */
package de.cyvevia.app.jump

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean

class DeveloperOptionsSettings(settings: Settings) {

    var useProductionBaseUrl: Boolean by settings.boolean(defaultValue = false)
    var useProductionConfigUrl: Boolean by settings.boolean(defaultValue = false)
    var showAtiDebugger by settings.boolean(defaultValue = false)
}
