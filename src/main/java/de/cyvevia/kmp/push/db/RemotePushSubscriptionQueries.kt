/*
 * Queries on remoteSubscriptionEntity: read every row, insert one row, or delete all rows. The
 * mapper overload can build any result type from the three columns.
 */
package de.cyvevia.kmp.push.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface RemotePushSubscriptionQueries : Transacter {
  fun <T : Any> selectAll(mapper: (
    content_type: String,
    content_id: String,
    active: Long
  ) -> T): Query<T>

  fun selectAll(): Query<RemoteSubscriptionEntity>

  fun insert(
    content_type: String,
    content_id: String,
    active: Long
  )

  fun deleteAll()
}
