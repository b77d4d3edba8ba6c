/*
 * Keeps a queue of subscription changes in the queuedSubscriptionEntity table and exposes typed
 * reads and writes over it. Callers read pending rows with selectAllNotSynced, then mark each one
 * with setSynced or incErrorCount, and prune with deleteAllSyncedAndFailed. Every write notifies
 * the listeners of selectAllNotSynced and of subscriptionsViewQueries' selectAll and
 * selectAllActive, so live queries re-run. The limit 2 appears in both the select filter (<= 2)
 * and the delete filter (> 2), so the two must change together.
 */
package de.cyvevia.kmp.push.db.pushcore

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import de.cyvevia.kmp.push.db.QueuedPushSubscriptionsQueries
import de.cyvevia.kmp.push.db.QueuedSubscriptionEntity

internal class QueuedPushSubscriptionsQueriesImpl(
  private val database: PushSubscriptionsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), QueuedPushSubscriptionsQueries {
  /**
   * Listener list that each Query from selectAllNotSynced registers with, and that every write
   * below passes to notifyQueries.
   */
  internal val selectAllNotSynced: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position, 0 to 5, in the order SELECT * returns them. The !! assertions
   * throw if any column is NULL. A row with synced 0 and error_count 2 is still returned, but one
   * with error_count 3 is not.
   */
  public override fun <T : Any> selectAllNotSynced(mapper: (
    content_type: String,
    content_id: String,
    active: Long,
    deleted: Long,
    synced: Long,
    error_count: Long
  ) -> T): Query<T> = Query(1911162711, selectAllNotSynced, driver, "QueuedPushSubscriptions.sq",
      "selectAllNotSynced", "SELECT *  FROM queuedSubscriptionEntity WHERE synced = 0 AND error_count <= 2") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!
    )
  }

  public override fun selectAllNotSynced(): Query<QueuedSubscriptionEntity> = selectAllNotSynced {
      content_type, content_id, active, deleted, synced, error_count ->
    QueuedSubscriptionEntity(
      content_type,
      content_id,
      active,
      deleted,
      synced,
      error_count
    )
  }

  /**
   * INSERT OR REPLACE swaps out any row that breaks a uniqueness constraint. The stored synced and
   * error_count are therefore exactly the values passed in, not the old ones.
   */
  public override fun insert(queuedSubscriptionEntity: QueuedSubscriptionEntity) {
    driver.execute(1564730600, """INSERT OR REPLACE INTO queuedSubscriptionEntity (content_type, content_id, active,deleted, synced, error_count) VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindString(1, queuedSubscriptionEntity.content_type)
          bindString(2, queuedSubscriptionEntity.content_id)
          bindLong(3, queuedSubscriptionEntity.active)
          bindLong(4, queuedSubscriptionEntity.deleted)
          bindLong(5, queuedSubscriptionEntity.synced)
          bindLong(6, queuedSubscriptionEntity.error_count)
        }
    // Uses the same identifier as the execute call. The lambda joins the three listener lists that
    // must refresh after the change.
    notifyQueries(1564730600, {database.subscriptionsViewQueries.selectAll + database.queuedPushSubscriptionsQueries.selectAllNotSynced + database.subscriptionsViewQueries.selectAllActive})
  }

  /**
   * Once synced is 1, the row leaves selectAllNotSynced and becomes eligible for
   * deleteAllSyncedAndFailed. If no row matches, nothing changes.
   */
  public override fun setSynced(contentType: String, contentId: String) {
    driver.execute(-1707262227, """
    |UPDATE queuedSubscriptionEntity SET synced = 1 WHERE content_type = ? AND content_id = ?
  """.trimMargin(), 2) {
          bindString(1, contentType)
          bindString(2, contentId)
        }
    notifyQueries(-1707262227, {database.subscriptionsViewQueries.selectAll + database.queuedPushSubscriptionsQueries.selectAllNotSynced + database.subscriptionsViewQueries.selectAllActive})
  }

  /**
   * Each call adds one. Starting from 0, the third call gives 3, which removes the row from
   * selectAllNotSynced and lets the next cleanup delete it.
   */
  public override fun incErrorCount(contentType: String, contentId: String) {
    driver.execute(-2140592810, """
    |UPDATE queuedSubscriptionEntity SET error_count = error_count + 1 WHERE content_type = ? AND content_id = ?
  """.trimMargin(), 2) {
          bindString(1, contentType)
          bindString(2, contentId)
        }
    notifyQueries(-2140592810, {database.subscriptionsViewQueries.selectAll + database.queuedPushSubscriptionsQueries.selectAllNotSynced + database.subscriptionsViewQueries.selectAllActive})
  }

  /**
   * Removes exactly the rows that selectAllNotSynced no longer returns. No parameters are bound,
   * so no binder is passed.
   */
  public override fun deleteAllSyncedAndFailed() {
    driver.execute(1862345523, """DELETE FROM queuedSubscriptionEntity WHERE synced = 1 OR error_count > 2""",
        0)
    notifyQueries(1862345523, {database.subscriptionsViewQueries.selectAll + database.queuedPushSubscriptionsQueries.selectAllNotSynced + database.subscriptionsViewQueries.selectAllActive})
  }
}
