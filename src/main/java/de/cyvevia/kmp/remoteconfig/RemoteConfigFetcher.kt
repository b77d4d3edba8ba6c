/*
 * Downloads the raw remote config text with a single GET request to the configured URL.
 */
package de.cyvevia.kmp.remoteconfig

import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

class RemoteConfigFetcher(
    private val client: HttpClient,
    private val configUrl: String,
) {

    // Strips a leading byte order mark from the response body.
    suspend fun fetchConfig(): String = client.prepareRequest {
        url(configUrl)
        method = HttpMethod.Get
        // Makes a non-success HTTP status throw instead of returning the error body.
        expectSuccess = true
    }.execute().bodyAsText().removePrefix("\uFEFF")
}
