package de.cyvevia.app.jump.features.main.repositories

import com.russhwolf.settings.Settings

import de.cyvevia.kmp.remoteconfig.RemoteConfig

class LastOpenTabRepository(
    private val remoteConfig: RemoteConfig,
    private val settings: Settings,
) {
    var index: Int
        // Falls back to the first tab when the stored index no longer fits the bottom menu
        get() {
            val idx = settings.getInt(LAST_OPEN_TAB_IDX, 0)
            // The range follows the current config on every read, so a stored 4 with three entries
            // reads as 0.
            return if (idx in 0..<remoteConfig.current.bottomMenuEntries.size) idx else 0
        }
        set(value) = settings.putInt(LAST_OPEN_TAB_IDX, value)

    companion object {
        private const val LAST_OPEN_TAB_IDX = "last.open.tab.idx"
    }
}
