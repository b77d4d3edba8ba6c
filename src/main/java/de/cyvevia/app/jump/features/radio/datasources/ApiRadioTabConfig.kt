package de.cyvevia.app.jump.features.radio.datasources

import kotlinx.serialization.Serializable

/**
 * Radio tab config.
 *
 * @property links list of menu entries
 */
@Serializable
data class ApiRadioTabConfig(
    val links: List<ApiRadioMenuEntry?>? = null,
)
