/*
 * Describes one content subscription by its type and id, with an active flag.
 */
package de.cyvevia.kmp.push.repositories

data class PushSubscription(
    val contentType: String,
    val contentId: String,
    val active: Boolean
)
