/*
 * Describes one player launch; close uses copy to change only srcPlayer, and the defaults mean no
 * autoplay and no media id.
 */
package de.cyvevia.kmp.mediaplayer.core.launcher

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType

data class PlayerLaunchProperties(
    val playlistId: String,
    val mediaType: MediaType?,
    val isPrimary: Boolean = false,
    val mediaId: String? = null,
    val autoPlay: Boolean = false,
    val srcPlayer: PlayerType? = null
)
