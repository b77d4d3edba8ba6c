package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img

import kotlinx.serialization.Serializable

/**
 * Represents a Sophora Image in API.
 */
@Serializable
data class ApiImg(
    val sophoraId: String? = null,
    val state: String? = null,
    val rights: String? = null,
    val caption: String? = null,
    val title: String? = null,
    val alttext: String? = null,
    val variants: Map<String, ApiVariant?>? = null,
)
