/*
 * Wraps a list of PlayerContentControls values, which may be empty or repeat entries.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

data class PlayerContent(
    val items: List<PlayerContentControls>
)
