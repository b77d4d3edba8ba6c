/*
 * Holds three optional content-type flags decoded with kotlinx.serialization; any flag absent from
 * the input stays null.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiVideoType(
    val mainContent: Boolean? = null,
    val adContent: Boolean? = null,
    val dgsContent: Boolean? = null
)
