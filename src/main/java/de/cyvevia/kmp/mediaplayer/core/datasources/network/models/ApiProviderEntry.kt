/*
 * Serializable model pairing a provider title with a URL; either field left out of the input
 * decodes to null.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiProviderEntry(
    val title: String? = null,
    val url: String? = null,
)
