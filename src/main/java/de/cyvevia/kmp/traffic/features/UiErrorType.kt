/*
 * Two error kinds, connection and loading, for the UI to distinguish.
 */
package de.cyvevia.kmp.traffic.features

enum class UiErrorType {
    ConnectionError,
    LoadingError
}
