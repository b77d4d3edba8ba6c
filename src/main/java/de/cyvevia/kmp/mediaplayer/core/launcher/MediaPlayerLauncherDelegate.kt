/*
 * Lets the launcher read which fullscreen and mini players are open and ask the host to show or
 * close those views.
 */
package de.cyvevia.kmp.mediaplayer.core.launcher

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType

interface MediaPlayerLauncherDelegate {
    fun showFullscreenPlayer(properties: PlayerLaunchProperties)
    fun closeFullscreenPlayer()
    fun allOpenMiniPlayers(): List<PlayerLaunchProperties>
    fun currentOpenFullscreenPlayer(): PlayerLaunchProperties?
    fun showMiniPlayer(properties: PlayerLaunchProperties)
    fun closeMiniPlayer()
    val miniPlayerType: PlayerType
}
