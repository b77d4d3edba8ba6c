/*
 * Keeps playlist players in most-recently-used order, with at most one audio player and up to five
 * players of each other media type. createPlayer first reuses a player whose id equals the
 * playlist id. If there is none, it creates a player through the factory while under the cap.
 * Otherwise it returns the least recently used player of the same type. removePlayer only drops
 * the entry from the list and does not call dispose.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist

class PlaylistPlayerPool(
    private val mediaPlayerFactory: PlaylistPlayerFactory
) {
    private companion object {
        const val maxPlayers = 5
        const val maxVideoPlayer = maxPlayers
        const val maxAudioPlayer = 1
    }

    /**
     * Ordered from most to least recently used; replaced with a new list on each change.
     */
    private var players = listOf<PlaylistPlayer>()

    private fun getPlayer(mediaId: String): PlaylistPlayer? {
        val player = players.firstOrNull { it.id == mediaId } ?: return null

        // Moves the hit to the front, keeping the recency order.
        players = listOf(player) + players.filter { it.id != mediaId }

        return player
    }

    fun createPlayer(playlist: Playlist): PlaylistPlayer {
        val player = getPlayer(playlist.id)

        if (player != null) {
            return player
        }

        fun maxPlayer() = if (playlist.mediaType == MediaType.AUDIO) {
            maxAudioPlayer
        } else {
            maxVideoPlayer
        }

        // Example: a second audio playlist finds one audio player, so 1 < 1 fails and the existing
        // audio player is returned.
        val availablePlayer = players.count { it.type == playlist.mediaType }

        if (availablePlayer < maxPlayer() && availablePlayer < maxPlayers) {
            val newPlayer = if (playlist.mediaType == MediaType.AUDIO) {
                mediaPlayerFactory.createAudioPlayer(
                    playlist = playlist
                )
            } else {
                mediaPlayerFactory.createVideoPlayer(
                    playlist = playlist
                )
            }

            // New players go to the front, as the most recently used.
            players = listOf(newPlayer) + players

            return newPlayer
        }

        // At the cap, the least recently used player of the same type is handed over. Its id may
        // differ from playlist.id.
        return players.lastOrNull { it.type == playlist.mediaType } ?: players.last()
    }

    fun removePlayer(mediaId: String) {
        players = players.filter { it.id != mediaId }
    }
}
