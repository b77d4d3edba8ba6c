/*
 * Groups a list of medias under an id and a media type, with podcast details left null unless
 * given.
 */
package de.cyvevia.kmp.mediaplayer.core.models

data class Playlist(
    val id: String,
    val mediaType: MediaType,
    val medias: List<Media>,
    val podcastInfo: PodcastInfo? = null
)
