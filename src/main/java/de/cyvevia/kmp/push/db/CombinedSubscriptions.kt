/*
 * One row of the combinedSubscriptions view, with a toString that prints each field on its own
 * line.
 */
package de.cyvevia.kmp.push.db

data class CombinedSubscriptions (
  val content_type: String,
  val content_id: String,
  val active: Long
) {
  override fun toString(): String = """
  |CombinedSubscriptions [
  |  content_type: $content_type
  |  content_id: $content_id
  |  active: $active
  |]
  """.trimMargin()
}
