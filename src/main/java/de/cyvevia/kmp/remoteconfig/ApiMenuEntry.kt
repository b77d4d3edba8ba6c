/*
 * Holds one menu entry decoded by kotlinx.serialization, and entries can nest to any depth through
 * subEntries.
 */
package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key may be absent and then decodes as null, while the serialized names icon and subs map
 * to iconName and subEntries.
 */
@Serializable
data class ApiMenuEntry(
    val title: String? = null,
    val titleAlt: String? = null,
    val infoText: String? = null,
    val target: Int? = null,
    val order: Float? = null,
    val url: String? = null,
    val textColor: String? = null,
    @SerialName("icon") val iconName: String? = null,
    @SerialName("subs") val subEntries: List<ApiMenuEntry>? = null,
)
