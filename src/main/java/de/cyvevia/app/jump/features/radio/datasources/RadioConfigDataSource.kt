package de.cyvevia.app.jump.features.radio.datasources

import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * Returns raw config text; no JSON parsing happens in this class.
 */
class RadioConfigDataSource(
    private val client: HttpClient,
    private val configUrl: String,
) {
    /**
     * Fetches radio config JSON from remote URL.
     *
     * @return Radio tab config JSON string or throws an exception
     */
    suspend fun fetchConfig(): String {
        val builder = HttpRequestBuilder().apply {
            url(configUrl)
            // Non-2xx statuses throw here rather than returning an error body, so callers only
            // receive text from a successful response.
            expectSuccess = true
            method = HttpMethod.Get
        }
        val response = HttpStatement(builder, client).execute().bodyAsText()

        // Strip Byte-Order-Mark BOM from UTF-8 text
        return response.removePrefix("\uFEFF")
    }
}
