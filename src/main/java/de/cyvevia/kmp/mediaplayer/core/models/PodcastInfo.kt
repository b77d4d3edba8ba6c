/*
 * Holds descriptive podcast metadata and an image. Every field is nullable, so callers must handle
 * any of them being absent.
 */
package de.cyvevia.kmp.mediaplayer.core.models

import de.cyvevia.kmp.mediaplayer.core.models.img.Image

data class PodcastInfo(
    val topLine: String?,
    val title: String?,
    val description: String?,
    val summary: String?,
    val image: Image?,
    val url: String?,
    val language: String?
)
