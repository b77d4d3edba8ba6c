/*
 * One row of remoteSubscriptionEntity, keyed by content_type and content_id. active is an integer
 * flag that defaults to 1.
 */
package de.cyvevia.kmp.push.db

data class RemoteSubscriptionEntity (
  val content_type: String,
  val content_id: String,
  val active: Long
) {
  override fun toString(): String = """
  |RemoteSubscriptionEntity [
  |  content_type: $content_type
  |  content_id: $content_id
  |  active: $active
  |]
  """.trimMargin()
}
