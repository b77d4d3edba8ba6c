/*
 * Serializable model that reads the JSON field "imageVariant" into an optional list of artist
 * image containers, defaulting to null.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistImages(
    @SerialName("imageVariant")
    val images: List<ArtistImageContainer>? = null,
)
