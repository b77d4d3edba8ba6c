/*
 * Holds only select queries on the combinedSubscriptions view. It returns all rows or just the
 * active ones, either as CombinedSubscriptions or through a mapper over the three columns.
 */
package de.cyvevia.kmp.push.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SubscriptionsViewQueries : Transacter {
  fun <T : Any> selectAll(mapper: (
    content_type: String,
    content_id: String,
    active: Long
  ) -> T): Query<T>

  fun <T : Any> selectAllActive(mapper: (
    content_type: String,
    content_id: String,
    active: Long
  ) -> T): Query<T>

  fun selectAll(): Query<CombinedSubscriptions>

  fun selectAllActive(): Query<CombinedSubscriptions>
}
