package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Custom analytics variables of an A.TI object.
 */
@Serializable
data class ApiAtiCustomVars(
    @SerialName("site")
    val variables: Map<Int, String?>? = null,
)
