package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics

import kotlinx.serialization.Serializable

/**
 * Represents a Sophora Analytics in API.
 */
@Serializable
data class ApiSophoraAnalytics(
    val url: String? = null,
)
