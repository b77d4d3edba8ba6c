/*
 * Wraps one ArtistImage decoded from the "@attributes" key; null when that key is missing.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistImageContainer (
    @SerialName("@attributes")
    val image: ArtistImage? = null,
)
