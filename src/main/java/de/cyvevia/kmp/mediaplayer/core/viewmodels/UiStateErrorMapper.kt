/*
 * Maps a failure to a UI error category, and anything it does not recognise becomes the general
 * error.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

/**
 * The String argument is ignored, and a null exception matches neither check, so it yields
 * General.
 */
internal val uiStateErrorMapper: (Throwable?, String?) -> UiStateError = { exception, _ ->
    when {
        // 403 Forbidden means the content is geoblocked.
        exception is io.ktor.client.plugins.ClientRequestException &&
            exception.response.status == io.ktor.http.HttpStatusCode.Forbidden -> UiStateError.GeoBlocking
        // Network connectivity failure.
        exception is de.cyvevia.kmp.network.connectivity.NoConnectionException -> UiStateError.InternetConnection
        else -> UiStateError.General
    }
}
