/*
 * Models one broadcast record decoded from network JSON, keeping each field as an optional raw
 * string.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when a key is missing.
 */
@Serializable
data class ApiBroadcast(
    val title: String? = null,
    val seriesTitle: String? = null,
    val channel: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val avBroadcastingDateTime: String? = null,
)
