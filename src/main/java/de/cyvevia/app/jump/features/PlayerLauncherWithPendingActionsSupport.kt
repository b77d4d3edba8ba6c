/*
 * Queues fullscreen-start, mini-start and close requests while isRegistered is false, then replays
 * them in call order through applyPendingActions once it is true. Both startPlayer overloads and
 * close go straight to the launcher whatever the registration state. The caller must set
 * isRegistered to true before calling applyPendingActions. Otherwise that call does nothing and
 * the queue is kept.
 */
package de.cyvevia.app.jump.features

import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType

/**
 * Wrapper around [MediaPlayerLauncher] which enables the handling of actions, which should be run as soon as possible,
 * but can't be run currently, because the launcher is not yet registered.
 */
class PlayerLauncherWithPendingActionsSupport(
    private val mediaPlayerLauncher: MediaPlayerLauncher
) {
    /**
     * Each case records one deferred call together with its arguments.
     */
    private sealed class PendingAction {
        data class StartFullscreen(val properties: PlayerLaunchProperties) : PendingAction()
        data class StartMini(val properties: PlayerLaunchProperties) : PendingAction()
        object Close : PendingAction()
    }

    /**
     * A new list is assigned on every enqueue. Duplicates are kept and replayed.
     */
    private var pendingActions: List<PendingAction> = emptyList()
    /**
     * This is public and mutable. Setting it back to false makes later start and close calls queue
     * again.
     */
    var isRegistered: Boolean = false

    val hasPendingActions: Boolean
        get() = pendingActions.isNotEmpty()

    fun startPlayer(url: String) = mediaPlayerLauncher.startPlayer(url)

    fun startPlayer(properties: PlayerLaunchProperties) = mediaPlayerLauncher.startPlayer(properties)

    fun close(properties: PlayerLaunchProperties, playerType: PlayerType, sourcePlayer: PlayerType?) =
        mediaPlayerLauncher.close(properties, playerType, sourcePlayer)

    fun applyPendingActions() {
        if (isRegistered && pendingActions.isNotEmpty()) {
            // Replays through the public methods, which re-check isRegistered. Because it is true
            // here, each call goes straight to the launcher instead of re-queuing.
            pendingActions.forEach { pendingAction ->
                when (pendingAction) {
                    PendingAction.Close -> closeFullscreenPlayer()
                    is PendingAction.StartFullscreen -> startFullScreenPlayer(pendingAction.properties)
                    is PendingAction.StartMini -> startMiniPlayer(pendingAction.properties)
                }
            }
            // Clearing after the loop means each queued action runs exactly once.
            pendingActions = emptyList()
        }
    }

    /**
     * For example, calling this with properties a and then closeFullscreenPlayer before
     * registration leaves [StartFullscreen(a), Close], which is later replayed in that order.
     */
    fun startFullScreenPlayer(properties: PlayerLaunchProperties) {
        if (!isRegistered) {
            pendingActions = pendingActions + PendingAction.StartFullscreen(properties)
        } else {
            mediaPlayerLauncher.startFullScreenPlayer(properties)
        }
    }

    /**
     * Follows the same queue-or-forward rule as startFullScreenPlayer.
     */
    fun startMiniPlayer(properties: PlayerLaunchProperties) {
        if (!isRegistered) {
            pendingActions = pendingActions + PendingAction.StartMini(properties)
        } else {
            mediaPlayerLauncher.startMiniPlayer(properties)
        }
    }

    /**
     * The queued Close carries no arguments, so repeated calls add repeated closes.
     */
    fun closeFullscreenPlayer() {
        if (!isRegistered) {
            pendingActions = pendingActions + PendingAction.Close
        } else {
            mediaPlayerLauncher.closeFullscreenPlayer()
        }
    }
}
