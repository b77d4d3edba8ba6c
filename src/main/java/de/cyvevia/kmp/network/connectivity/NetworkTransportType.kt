/*
 * Lists the transport kinds a connected state can report, including unknown.
 */
package de.cyvevia.kmp.network.connectivity

enum class NetworkTransportType {
  CELLULAR,
  WIFI,
  UNKNOWN,
}
