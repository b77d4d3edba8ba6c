/*
 * Sends a device's push token and its content subscriptions to the backend. Each request first
 * runs configureDefault, which adds the Basic Authorization header and makes error status codes
 * throw. Each request then adds the token and application name as URL query parameters, even on
 * POST. updateToken registers or replaces the token, and the other methods read, store, remove or
 * deactivate subscriptions for a given token. Only the constructor values are kept between calls.
 */
package de.cyvevia.kmp.push.datasources

import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse

class SubscriptionsDataSource(
    private val client: HttpClient,
    private val info: ApplicationInfo,
    private val baseUrl: String,
    private val notificationType: String,
) {

    /**
     * Built once per instance from ApplicationInfo, in the form "Acme name | platform |
     * versionName (version)", and sent as a query parameter rather than as an HTTP header.
     */
    private val userAgent = "Acme ${info.applicationName} | ${info.platform.platformName} | ${info.versionName} (${info.version})"

    internal suspend fun updateToken(token: String, previousToken: String?) {
        client.post(ApiConfiguration.Endpoint.tokensStore(baseUrl)) {
            configureDefault()
            parameter("token", token)
            // Both null and "" leave previousToken out, so the request then carries only the new
            // token.
            if (!previousToken.isNullOrEmpty()) {
                parameter("previousToken", previousToken)
            }
            parameter("appName", info.applicationName)
            parameter("notificationType", notificationType)
            parameter("userAgent", userAgent)
        }
    }

    internal suspend fun getSubscriptions(token: String): ApiPushResponse {
        val response: HttpResponse = client.get(ApiConfiguration.Endpoint.subscriptionsGetAll(baseUrl)) {
            configureDefault()
            parameter("token", token)
            parameter("appName", info.applicationName)
            parameter("withStatus", true)
        }
        // Because expectSuccess is set, an error status throws before the body is parsed into
        // ApiPushResponse.
        return response.body()
    }

    internal suspend fun storeSubscription(token: String, contentType: String?, contentId: String?) {
        client.post(ApiConfiguration.Endpoint.subscriptionsStore(baseUrl)) {
            configureDefault()
            parameter("token", token)
            parameter("appName", info.applicationName)
            // Ktor's parameter skips null values, so a null contentType or contentId is left out
            // of the request.
            parameter("contentType", contentType)
            parameter("contentId", contentId)
        }
    }

    internal suspend fun removeSubscription(token: String, contentType: String?, contentId: String?) {
        client.post(ApiConfiguration.Endpoint.subscriptionsRemove(baseUrl)) {
            configureDefault()
            parameter("token", token)
            parameter("appName", info.applicationName)
            parameter("contentType", contentType)
            parameter("contentId", contentId)
        }
    }

    /**
     * Unlike store and remove, this method requires contentType and contentId to be non-null.
     */
    internal suspend fun deactivateSubscription(token: String, contentType: String, contentId: String) {
        client.post(ApiConfiguration.Endpoint.subscriptionsInactivate(baseUrl)) {
            configureDefault()
            parameter("token", token)
            parameter("appName", info.applicationName)
            parameter("contentType", contentType)
            parameter("contentId", contentId)
        }
    }
}
