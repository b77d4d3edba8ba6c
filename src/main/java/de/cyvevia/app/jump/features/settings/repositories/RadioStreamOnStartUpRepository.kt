/*
 * Passes the radio-start-up preference straight through to its data source, with no logic of its
 * own.
 */
package de.cyvevia.app.jump.features.settings.repositories

import de.cyvevia.app.jump.features.settings.datasources.RadioStreamOnStartUpDataSource
import kotlinx.coroutines.flow.Flow

class RadioStreamOnStartUpRepository(
    private val radioStreamOnStartUpDataSource: RadioStreamOnStartUpDataSource,
) {

    val showRadioOnStartUpFlow: Flow<Boolean>
        get() = radioStreamOnStartUpDataSource.showStreamOnStartUpFlow

    /**
     * Reads and writes go directly to the data source; nothing is cached here.
     */
    var showRadioOnStartUp: Boolean
        get() = radioStreamOnStartUpDataSource.showStreamOnStartUp
        set(value) {
            radioStreamOnStartUpDataSource.showStreamOnStartUp = value
        }
}
