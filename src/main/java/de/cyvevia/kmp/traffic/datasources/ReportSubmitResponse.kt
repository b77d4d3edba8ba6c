/*
 * Holds the reply to a report submission; every field has a default, so missing keys decode
 * without error.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ReportSubmitResponse(
    val result: Boolean = false,
    val text: String = "",
    val data: ReportSubmitResponseData? = null
)
