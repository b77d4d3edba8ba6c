/*
 * Queries on queuedSubscriptionEntity: read unsynced rows, mark a row synced or count a failure
 * for it, insert a row, and purge rows.
 */
package de.cyvevia.kmp.push.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface QueuedPushSubscriptionsQueries : Transacter {
  fun <T : Any> selectAllNotSynced(mapper: (
    content_type: String,
    content_id: String,
    active: Long,
    deleted: Long,
    synced: Long,
    error_count: Long
  ) -> T): Query<T>

  fun selectAllNotSynced(): Query<QueuedSubscriptionEntity>

  /**
   * content_type and content_id together form the table's primary key, so this addresses at most
   * one row.
   */
  fun setSynced(
    content_type: String,
    content_id: String
  )

  fun incErrorCount(
    content_type: String,
    content_id: String
  )

  fun deleteAllSyncedAndFailed()

  fun insert(queuedSubscriptionEntity: QueuedSubscriptionEntity)
}
