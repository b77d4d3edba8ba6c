/*
 * Exposes the floating player's stored corner as a property. Each get reads it again from the
 * settings data source, and each set writes it there directly.
 */
package de.cyvevia.kmp.mediaplayer.core.usecases

import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.SettingsDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.models.FloatingPlayerCorner

/**
 * The stored corner of the floating player.
 */
class FloatingPlayerPositionUseCase(private val settingsDataSource: SettingsDataSource) {
    var corner: FloatingPlayerCorner
        get() = settingsDataSource.floatingPlayerCorner
        set(value) {
            settingsDataSource.floatingPlayerCorner = value
        }
}
