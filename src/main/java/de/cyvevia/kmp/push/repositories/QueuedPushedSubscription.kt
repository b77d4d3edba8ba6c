/*
 * Subscription fields plus deleted and synced flags and an error count.
 */
package de.cyvevia.kmp.push.repositories

data class QueuedPushedSubscription(
    val contentType: String,
    val contentId: String,
    val active: Boolean,
    val deleted: Boolean,
    val synced: Boolean,
    val errorCount: Long
)
