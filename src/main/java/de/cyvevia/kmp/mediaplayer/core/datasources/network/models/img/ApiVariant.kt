/*
 * Serializable image variant whose aspect ratio, big and small strings each default to null when
 * absent.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img

import kotlinx.serialization.Serializable

@Serializable
data class ApiVariant(
    val aspectRatio: String? = null,
    val big: String? = null,
    val small: String? = null,
)
