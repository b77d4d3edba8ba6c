/*
 * Serializable analytics page record with five optional text fields, all defaulting to null.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, kotlinx.serialization can decode input that omits any of
 * these keys.
 */
@Serializable
data class ApiAtiPage(
    val level2: String? = null,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
    val name: String? = null,
)
