/*
 * Bundles a network transport type with a selected quality into one immutable value that is
 * compared on both fields.
 */
package de.cyvevia.kmp.mediaplayer.core.models

import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.network.connectivity.NetworkTransportType

data class MediaNetworkConfig(
    val networkTransportType: NetworkTransportType,
    val selectedQuality: SelectedQuality
)
