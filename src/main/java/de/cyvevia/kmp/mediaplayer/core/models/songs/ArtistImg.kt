/*
 * Pair of optional artist image URLs, one widescreen and one square.
 */
package de.cyvevia.kmp.mediaplayer.core.models.songs

data class ArtistImg(
    val widescreen: String?,
    val square: String?,
)
