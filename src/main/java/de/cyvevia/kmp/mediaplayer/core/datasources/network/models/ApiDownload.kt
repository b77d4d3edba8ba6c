/*
 * Holds one download entry that kotlinx.serialization decodes from network data.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let input missing any key still decode.
 */
@Serializable
data class ApiDownload(
    val mediaType: String? = null,
    val bitrate: String? = null,
    val fileSize: String? = null,
    val url: String? = null,
    val weight: Int? = null
)
