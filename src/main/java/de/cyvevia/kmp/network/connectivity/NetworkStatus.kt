/*
 * Private enum naming three link states: connected, disconnected and reconnected.
 */
package de.cyvevia.kmp.network.connectivity

private enum class NetworkStatus {
  Connected,
  Disconnected,
  Reconnected
}
