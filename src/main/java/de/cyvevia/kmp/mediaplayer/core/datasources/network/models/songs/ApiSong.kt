/*
 * Holds one song record decoded from a network response by kotlinx.serialization, with its values
 * kept as received.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSong(
    val status: String? = null,
    @SerialName("id_titel")
    val titleId: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("starttime")
    val startTime: String? = null,
    val author: String? = null,
    @SerialName("av_id")
    val avId: String? = null,
    @SerialName("av_next_id")
    val av_next_id: String? = null,
    val duration: String? = null,
    val interpret: String? = null,
    @SerialName("kurzinfo")
    val shortInfo: String? = null,
    @SerialName("metadatentext")
    val metadataText: String? = null,
    @SerialName("interpret_url")
    val interpretUrl: String? = null,
    @SerialName("artist_image_id")
    val artistImages : ArtistImages? = null,
    @SerialName("transmissiontype")
    val transmissionType : String? = null,
    @SerialName("komponist")
    val composer : String? = null,
    val label : String? = null,
    @SerialName("tontraeger")
    val soundCarries : String? = null
)
