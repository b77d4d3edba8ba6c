package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics

import kotlinx.serialization.Serializable

/**
 * Rich media analytics parameters. Every field is optional and defaults to null.
 */
@Serializable
data class ApiRichMedia(
    val mediaType: String? = null,
    val mediaLevel2: String? = null,
    val mediaLabel: String? = null,
    val mediaTheme1: String? = null,
    val mediaTheme2: String? = null,
    val mediaTheme3: String? = null,
    val refreshDuration: Map<Int, String?>? = null,
    val duration: Int? = null,
    val broadcastMode: String? = null
)
