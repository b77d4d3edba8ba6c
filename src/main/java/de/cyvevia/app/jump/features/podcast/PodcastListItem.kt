/*
 * Holds one row of the podcast screen; the view model fills it as a Description header or as
 * Compact episode rows carrying a command.
 */
package de.cyvevia.app.jump.features.podcast

import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant

data class PodcastListItem(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val text: String? = null,
    val image: ImageVariant? = null,
    val command: Command? = null,
    val isPlaying: Boolean = false,
    val viewType: ViewTypes,
) {
    enum class ViewTypes { Description, Compact, Section }
}
