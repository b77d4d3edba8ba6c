/*
 * Serializable songs response read from the JSON keys ResultType, Infos and Songs; each defaults
 * to null when missing, and the list may hold null entries.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSongs(
    @SerialName("ResultType")
    val resultType: String? = null,
    @SerialName("Infos")
    val info: String? = null,
    @SerialName("Songs")
    val songs: List<ApiSong?>? = null,
)
