/*
 * Decides which player views to show or close when media is launched, moving between one
 * fullscreen player and mini players keyed by playlist id. It reads the open players from the
 * delegate and asks the delegate to show or close views. It uses the MediaPlayerController to
 * unregister players and to switch media in a player that already exists. Views are shown or
 * closed only while a delegate is set.
 */
package de.cyvevia.kmp.mediaplayer.core.launcher

import de.cyvevia.kmp.mediaplayer.core.common.PlaylistIdExtractor
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerController
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType

class MediaPlayerLauncher(
    private val playerController: MediaPlayerController
) {
    var delegate: MediaPlayerLauncherDelegate? = null

    fun startPlayer(url: String) {
        // Non-media URLs are ignored; extracted ids launch with autoPlay on.
        if (PlaylistIdExtractor.isMediaUrl(url)) {
            PlaylistIdExtractor.tryExtractFromUrl(url) { playlistId, mediaId, mediaType, isPrimary ->
                startPlayer(
                    PlayerLaunchProperties(
                        playlistId = playlistId,
                        mediaId = mediaId,
                        mediaType = mediaType,
                        autoPlay = true,
                        isPrimary = isPrimary,
                    )
                )
            }
        }
    }

    fun startPlayer(properties: PlayerLaunchProperties) {
        // Only VIDEO opens fullscreen; any other or null mediaType goes to the mini player.
        if (properties.mediaType == MediaType.VIDEO ) {
            startFullScreenPlayer(properties)
        } else {
            startMiniPlayer(properties)
        }
    }

    fun close(properties: PlayerLaunchProperties, playerType: PlayerType, sourcePlayer: PlayerType?) {
        // Closing a tab or floating player unregisters and closes every open mini player; other
        // player types are ignored.
        when (playerType) {
            PlayerType.Tab, PlayerType.Floating -> {
                unregisterAllMiniPlayers()
            }
            PlayerType.Fullscreen -> {
                // A fullscreen player not opened from an inline player reappears as a mini player,
                // marked as coming from Fullscreen, before the fullscreen view is closed.
                if (sourcePlayer != PlayerType.Inline) {
                    delegate?.showMiniPlayer(
                        properties.copy(srcPlayer = PlayerType.Fullscreen)
                    )
                }
                delegate?.closeFullscreenPlayer()
            }
            else -> {}
        }
    }

    fun startFullScreenPlayer(properties: PlayerLaunchProperties) {
        // If a mini player with the same playlist is open, close it
        // else unregister all mini players
        delegate?.allOpenMiniPlayers()
            ?.firstOrNull { it.playlistId == properties.playlistId }
            ?.let {
                // A mini player on the same playlist is only closed through the delegate, not
                // unregistered from the controller, unlike the branch below.
                delegate?.closeMiniPlayer()
            } ?: run {
            unregisterAllMiniPlayers()
        }

        // If is already open, switch to different media at same playlist
        // else show fullscreen player
        delegate?.currentOpenFullscreenPlayer()
            ?.takeIf { it.playlistId == properties.playlistId }
            ?.let {
                // If the same playlist is already fullscreen, its media is switched in place
                // instead of reopening it; otherwise the old fullscreen player is unregistered
                // first.
                switchMedia(it.playlistId, properties)
            } ?: run {
            unregisterFullscreenPlayer()
            delegate?.showFullscreenPlayer(properties = properties)
        }
    }

    fun startMiniPlayer(properties: PlayerLaunchProperties) {
        // close fullscreen player if it is alike
        // else unregister
        delegate?.currentOpenFullscreenPlayer()
            ?.takeIf {  it.playlistId == properties.playlistId }
            ?.let {
                // Mirrors startFullScreenPlayer: a same-playlist fullscreen view is only closed,
                // while any other is unregistered and closed.
                delegate?.closeFullscreenPlayer()
            } ?: run {
            unregisterFullscreenPlayer()
        }

        // If a mini player with the same playlist is open, switch its media
        // else show a new mini player
        delegate?.allOpenMiniPlayers()
            ?.find { it.playlistId == properties.playlistId }
            ?.let {
                // Reuses a same-playlist mini player; otherwise all mini players are removed
                // before one new one is shown.
                switchMedia(it.playlistId, properties)
            } ?: run {
                unregisterAllMiniPlayers()
                delegate?.showMiniPlayer(properties = properties)
        }
    }

    fun closeFullscreenPlayer() {
        delegate?.currentOpenFullscreenPlayer()?.let {
            // A fullscreen player opened from a tab or inline player drops back to a mini player
            // with the same properties; other sources are unregistered. Nothing happens without an
            // open fullscreen player.
            if (it.srcPlayer == PlayerType.Tab || it.srcPlayer == PlayerType.Inline) {
                delegate?.closeFullscreenPlayer()
                delegate?.showMiniPlayer(properties = it)
            } else {
                unregisterFullscreenPlayer()
            }
        }
    }

    private fun switchMedia(playlistId: String, launchProperties: PlayerLaunchProperties) {
        // If the controller has no player for this playlist, the switch is skipped silently.
        playerController.allPlayers().find {
            it.playlistId == playlistId
        }?.switchToMedia(
            mediaId = launchProperties.mediaId,
            autoPlay = launchProperties.autoPlay
        )
    }

    private fun unregisterFullscreenPlayer() {
        // Does nothing when no fullscreen player is open.
        delegate?.currentOpenFullscreenPlayer()?.let {
            playerController.unregister(playlistId = it.playlistId)
            delegate?.closeFullscreenPlayer()
        }
    }

    private fun unregisterAllMiniPlayers() {
        // closeMiniPlayer is called once per open mini player, after its playlist is unregistered.
        delegate?.allOpenMiniPlayers()?.forEach {
            playerController.unregister(playlistId = it.playlistId)
            delegate?.closeMiniPlayer()
        }
    }
}
