/*
 * Keeps the device's connection state as a StateFlow. It starts from a direct query of
 * ConnectivityManager and then follows the system's default network through a registered callback.
 * Each callback replaces the whole state value.
 */
package de.cyvevia.kmp.network.connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the default network through ConnectivityManager's callback.
 */
class AndroidConnectivity(application: Application) : Connectivity {

    /**
     * Declared before state because property initialisers run in order and currentState reads this
     * manager.
     */
    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val state = MutableStateFlow(currentState())

    override val connectionState: StateFlow<ConnectionState> = state.asStateFlow()

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                state.value = currentState()
            }

            // Uses the capabilities passed in rather than querying again, so transport changes
            // reported for the default network update the state.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                state.value = ConnectionState.Connected(networkCapabilities.transportType())
            }

            override fun onLost(network: Network) {
                state.value = ConnectionState.NotConnected
            }
        })
    }

    /**
     * The deprecation concerns activeNetworkInfo. It is used only when a network exists but
     * reports no capabilities, and that case counts as connected with an unknown transport.
     */
    @Suppress("DEPRECATION")
    private fun currentState(): ConnectionState {
        val network = connectivityManager.activeNetwork ?: return ConnectionState.NotConnected
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return when {
            capabilities != null -> ConnectionState.Connected(capabilities.transportType())
            connectivityManager.activeNetworkInfo?.isConnected == true -> ConnectionState.Connected(NetworkTransportType.UNKNOWN)
            else -> ConnectionState.NotConnected
        }
    }

    /**
     * Wifi is checked first, so a network with both wifi and cellular transports counts as WIFI.
     * Ethernet is reported as WIFI too.
     */
    private fun NetworkCapabilities.transportType(): NetworkTransportType = when {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkTransportType.WIFI
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTransportType.CELLULAR
        else -> NetworkTransportType.UNKNOWN
    }
}
