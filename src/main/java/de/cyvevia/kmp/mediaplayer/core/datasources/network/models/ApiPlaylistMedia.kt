/*
 * Decodes one playlist entry with kotlinx.serialization, and every field defaults to null, so
 * missing JSON keys leave it null.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key sophoraId fills the id property.
 */
@Serializable
data class ApiPlaylistMedia(
    val type: String? = null,
    @SerialName("sophoraId") val id: String? = null,
    val audio: ApiAvMediaContentOnDemand? = null,
    val video: ApiAvMediaContentOnDemand? = null,
    val audioLivestream: ApiAvMediaContentLive? = null,
    val videoLivestream: ApiAvMediaContentLive? = null
)
