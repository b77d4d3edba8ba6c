package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics

import kotlinx.serialization.Serializable

/**
 * Analytics model of an A.TI object.
 */
@Serializable
data class ApiAtiAnalytics(
    val site: String? = null,
    val page: ApiAtiPage? = null,
    val customVars: ApiAtiCustomVars? = null,
    val richMedia: ApiRichMedia? = null,
)
