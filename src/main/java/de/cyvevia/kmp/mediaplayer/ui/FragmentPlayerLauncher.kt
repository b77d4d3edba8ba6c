/*
 * Connects a MediaPlayerLauncher to fragment transactions by installing a delegate bound to one
 * FragmentManager and container. The delegate sends mini-player requests to TabPlayerFragment in
 * that container and fullscreen requests to FullscreenPlayerFragment. It also reports which
 * players are open by reading properties back from those fragments. register must run before
 * launcher requests can reach fragments, and unregister clears the delegate again.
 */
package de.cyvevia.kmp.mediaplayer.ui

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncherDelegate
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.FullscreenPlayerFragment
import de.cyvevia.kmp.mediaplayer.ui.tab.TabPlayerFragment

internal class FragmentPlayerLauncher(private val playerLauncher: MediaPlayerLauncher) {

    private class LauncherDelegate(
        private val fragmentManager: FragmentManager,
        @IdRes private val container: Int,
        override val miniPlayerType: PlayerType
    ) : MediaPlayerLauncherDelegate {

        override fun showMiniPlayer(properties: PlayerLaunchProperties) {
            TabPlayerFragment.show(fragmentManager, container, properties)
        }

        override fun showFullscreenPlayer(properties: PlayerLaunchProperties) {
            FullscreenPlayerFragment.show(fragmentManager, properties)
        }

        override fun closeMiniPlayer() {
            TabPlayerFragment.close(fragmentManager)
        }

        override fun closeFullscreenPlayer() {
            FullscreenPlayerFragment.close(fragmentManager)
        }

        /**
         * At most one mini player is reported: the list is empty when TabPlayerFragment returns no
         * properties, otherwise it holds that single entry.
         */
        override fun allOpenMiniPlayers(): List<PlayerLaunchProperties> {
            return listOfNotNull(TabPlayerFragment.playerProperties(fragmentManager))
        }

        override fun currentOpenFullscreenPlayer(): PlayerLaunchProperties? {
            return FullscreenPlayerFragment.playerProperties(fragmentManager)
        }

    }

    fun register(
        fragmentManager: FragmentManager,
        @IdRes container: Int,
        miniPlayerType: PlayerType
    ) {
        // Each call replaces any earlier delegate, so only the most recently registered
        // FragmentManager receives player requests.
        playerLauncher.delegate = LauncherDelegate(fragmentManager, container, miniPlayerType)
    }

    fun unregister() {
        // Drops the delegate and with it the launcher's reference to the FragmentManager and
        // container.
        playerLauncher.delegate = null
    }

}
