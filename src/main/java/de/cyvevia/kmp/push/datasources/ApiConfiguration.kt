/*
 * Holds the basic-auth value and builds each push API URL by appending a fixed path to a
 * caller-supplied base URL.
 */
package de.cyvevia.kmp.push.datasources

import io.ktor.util.encodeBase64

internal object ApiConfiguration {
  // Base64-encoded "user:password" pair for basic authentication
  internal val authCredentials = "appUser:PASSWORD_PLACEHOLDER".encodeBase64()

  internal object Endpoint {
    // baseUrl is joined with no separator, so it must end with a slash: base "api/" yields
    // "api/pushnotification/tokens/store".
    fun tokensStore(baseUrl: String) = "${baseUrl}pushnotification/tokens/store"
    fun subscriptionsGetAll(baseUrl: String) = "${baseUrl}pushnotification/subscriptions/getAll"
    fun subscriptionsStore(baseUrl: String) = "${baseUrl}pushnotification/subscriptions/store"
    fun subscriptionsRemove(baseUrl: String) = "${baseUrl}pushnotification/subscriptions/remove"
    fun subscriptionsInactivate(baseUrl: String) = "${baseUrl}pushnotification/subscriptions/inactivate"
    fun getPushMessage(baseUrl: String, apiId: String) = "${baseUrl}appcontent/pushmsg/$apiId"
  }
}
