/*
 * Serializable artist image metadata; all fields, even width and height, are strings that default
 * to null when absent.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs

import kotlinx.serialization.Serializable

@Serializable
data class ArtistImage (
    val name: String? = null,
    val width: String? = null,
    val height: String? = null,
    val mimeType: String? = null,
    val url: String? = null,
)
