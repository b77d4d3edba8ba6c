/*
 * Closed set of deep-link handling outcomes, some carrying a URL or an error message.
 */
package de.cyvevia.app.jump.features.splash

sealed class DeeplinkOutput {
    data class Success(val url: String) : DeeplinkOutput()
    data class Error(val message: String) : DeeplinkOutput()
    object GeneralError : DeeplinkOutput()
    object Nothing : DeeplinkOutput()
}
