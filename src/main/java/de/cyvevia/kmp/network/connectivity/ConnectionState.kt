/*
 * Models connectivity as either connected over a given transport type or not connected, with a
 * null transport.
 */
package de.cyvevia.kmp.network.connectivity

sealed class ConnectionState(open val transportType: NetworkTransportType?) {
  data class Connected(override val transportType: NetworkTransportType) : ConnectionState(transportType)
  object NotConnected : ConnectionState(null)

  val isConnected get() = this is Connected
}
