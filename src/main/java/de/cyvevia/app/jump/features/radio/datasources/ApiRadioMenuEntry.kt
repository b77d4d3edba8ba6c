package de.cyvevia.app.jump.features.radio.datasources

import kotlinx.serialization.Serializable

/**
 * Single radio menu entry.
 *
 * @property title Menu title
 * @property text Menu description
 * @property url Menu link
 */
@Serializable
data class ApiRadioMenuEntry(
    val title: String? = null,
    val text: String? = null,
    val url: String? = null,
)
