/*
 * Fetches one push message by its API id with a GET and deserializes the response body into
 * ApiPushMessage; it does not call configureDefault.
 */
package de.cyvevia.kmp.push.datasources

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class PushMessageDataSource(
    private val client: HttpClient,
    private val baseUrl: String,
) {

    internal suspend fun getPushMessage(
        apiId: String,
    ): ApiPushMessage {
        val url = ApiConfiguration.Endpoint.getPushMessage(baseUrl, apiId)
        val response = client.get(url)
        // The body type is inferred from the declared return type.
        return response.body()
    }
}
