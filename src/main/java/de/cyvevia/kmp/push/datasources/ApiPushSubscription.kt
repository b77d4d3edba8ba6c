/*
 * Serializable record of one subscription: appName may be omitted, the other three fields are
 * required.
 */
package de.cyvevia.kmp.push.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiPushSubscription(
    val appName: String? = null,
    val contentType: String,
    val contentId: String,
    val active: Boolean
)
