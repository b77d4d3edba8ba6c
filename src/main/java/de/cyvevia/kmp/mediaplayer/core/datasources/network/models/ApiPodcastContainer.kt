/*
 * Decodes a JSON object whose required podcasts key lists on-demand media entries.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiPodcastContainer(
    val podcasts: List<ApiAvMediaContentOnDemand>
)
