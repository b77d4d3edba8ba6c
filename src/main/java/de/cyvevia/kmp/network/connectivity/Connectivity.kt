package de.cyvevia.kmp.network.connectivity

import kotlinx.coroutines.flow.StateFlow

/**
 * The platform's view of the device's connection.
 */
interface Connectivity {
    val connectionState: StateFlow<ConnectionState>
}
