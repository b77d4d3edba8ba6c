/*
 * One row of queuedSubscriptionEntity. active, deleted and synced are SQLite integer flags that
 * default to 1, 0 and 0, and error_count starts at 0.
 */
package de.cyvevia.kmp.push.db

data class QueuedSubscriptionEntity (
  val content_type: String,
  val content_id: String,
  val active: Long,
  val deleted: Long,
  val synced: Long,
  val error_count: Long
) {
  override fun toString(): String = """
  |QueuedSubscriptionEntity [
  |  content_type: $content_type
  |  content_id: $content_id
  |  active: $active
  |  deleted: $deleted
  |  synced: $synced
  |  error_count: $error_count
  |]
  """.trimMargin()
}
