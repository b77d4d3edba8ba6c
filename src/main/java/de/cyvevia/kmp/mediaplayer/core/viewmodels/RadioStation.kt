/*
 * Describes one radio station entry by its ID, title, optional image, playback flags and a
 * command.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant

data class RadioStation(
    val mediaId: String,
    val title: String,
    val image: ImageVariant?,
    val isSelected: Boolean,
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val command: Command
)
