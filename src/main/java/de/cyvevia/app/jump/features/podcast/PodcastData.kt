/*
 * Podcast list content: an optional header item and the podcast items.
 */
package de.cyvevia.app.jump.features.podcast

data class PodcastData(
    val header: PodcastListItem?,
    val podcasts: List<PodcastListItem>,
)
