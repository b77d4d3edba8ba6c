/*
 * Sealed failures of the weather API: unknown location or server error text.
 */
package de.cyvevia.kmp.weather.datasources

sealed class RemoteApiException : RuntimeException() {
    class LocationNotFoundException : RemoteApiException()
    class ServerException(val error: String) : RemoteApiException()
}
