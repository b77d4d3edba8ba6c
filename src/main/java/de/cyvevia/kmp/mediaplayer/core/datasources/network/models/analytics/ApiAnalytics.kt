/*
 * Groups two optional analytics sections, read from the serialized keys atInternet and sophora
 * into renamed properties; a missing section defaults to null.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiAnalytics(
    @SerialName("atInternet")
    val atiAnalytics: ApiAtiAnalytics? = null,
    @SerialName("sophora")
    val sophoraAnalytics: ApiSophoraAnalytics? = null,
)
