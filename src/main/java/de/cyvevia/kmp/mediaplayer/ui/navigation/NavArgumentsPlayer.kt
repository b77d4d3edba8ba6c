/*
 * Holds key strings for player, playlist and radio selector navigation arguments.
 */
package de.cyvevia.kmp.mediaplayer.ui.navigation

object NavArgumentsPlayer {
    const val playerProps = "playerProps"
    const val playlistProps = "playlistProps"
    const val radioSelectorProps = "radioSelectorProps"
}
