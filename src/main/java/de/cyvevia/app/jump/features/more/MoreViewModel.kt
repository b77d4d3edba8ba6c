/*
 * Builds the more menu from the current remote configuration and turns taps into navigation
 * events. Each read of items rebuilds both lists from remoteConfig.current, so they follow config
 * changes. Clicking an item emits its target on a shared flow that the platform side collects.
 */
package de.cyvevia.app.jump.features.more

import de.cyvevia.app.jump.features.NavigationTarget
import de.cyvevia.app.jump.features.analytics.JumpMoreAnalytics
import de.cyvevia.app.jump.features.asNavigationTarget
import de.cyvevia.kmp.remoteconfig.MenuEntry
import de.cyvevia.kmp.remoteconfig.MenuTarget
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class MoreViewModel(
    private val remoteConfig: RemoteConfig,
    private val tracker: JumpMoreAnalytics,
) : ViewModel() {

    /**
     * One buffered slot, and a newer target replaces an older unconsumed one, so tryEmit never
     * fails. With no collector, the target is lost because nothing is replayed.
     */
    private val _navigation = MutableSharedFlow<NavigationTarget>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val navigation: PlatformFlow<NavigationTarget> = _navigation.asPlatformFlow()

    val items: MoreItems
        get() = remoteConfig.current.mainMenuEntries
            .filterIsInstance<MenuEntry.ChildMenuEntry>()
            .partition {
                // Weather and traffic entries go to extended, and every other child entry goes to
                // regular.
                it.target is MenuTarget.Weather || it.target is MenuTarget.Traffic
            }.let { (extendedMenuTargets, regularMenuTargets) ->
                val extended = extendedMenuTargets.mapNotNull {
                    // Entries whose target maps to no navigation target (null) are dropped.
                    it.target.asNavigationTarget(it.title)?.let { target ->
                        MoreItem(
                            title = it.title,
                            target = target,
                            subtitle = it.infoText,
                            image = it.iconName,
                        )
                    }
                }
                val regular = regularMenuTargets.mapNotNull {
                    it.target.asNavigationTarget(it.title)?.let { target ->
                        MoreItem(title = it.title, target = target)
                    }
                }
                MoreItems(extended = extended, regular = regular)
            }

    fun clicked(item: MoreItem) {
        _navigation.tryEmit(item.target)
    }

    fun trackMoreScreenView() {
        tracker.trackMoreScreenView()
    }
}
