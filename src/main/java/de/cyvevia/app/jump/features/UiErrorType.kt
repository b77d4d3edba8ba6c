package de.cyvevia.app.jump.features

/**
 * Type of UI error.
 */
enum class UiErrorType {
    ConnectionError,
    LoadingError,
    /**
     * Catch-all for errors outside the two kinds above.
     */
    Unknown
}
