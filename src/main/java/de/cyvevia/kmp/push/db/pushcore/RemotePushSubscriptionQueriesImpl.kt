/*
 * Keeps a table of remote subscriptions: selectAll reads every row, insert upserts one, and
 * deleteAll clears the table. Each write notifies its own selectAll listeners and
 * subscriptionsViewQueries' selectAll and selectAllActive, so views built on this table refresh.
 */
package de.cyvevia.kmp.push.db.pushcore

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import de.cyvevia.kmp.push.db.RemotePushSubscriptionQueries
import de.cyvevia.kmp.push.db.RemoteSubscriptionEntity

internal class RemotePushSubscriptionQueriesImpl(
  private val database: PushSubscriptionsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), RemotePushSubscriptionQueries {
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads the three columns by position. The !! assertions throw if any value is NULL.
   */
  public override fun <T : Any> selectAll(mapper: (
    content_type: String,
    content_id: String,
    active: Long
  ) -> T): Query<T> = Query(-1366070286, selectAll, driver, "RemotePushSubscription.sq",
      "selectAll", "SELECT * FROM remoteSubscriptionEntity") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public override fun selectAll(): Query<RemoteSubscriptionEntity> = selectAll { content_type,
      content_id, active ->
    RemoteSubscriptionEntity(
      content_type,
      content_id,
      active
    )
  }

  /**
   * INSERT OR REPLACE makes this an upsert: a row that clashes on a unique constraint is replaced,
   * including its active value.
   */
  public override fun insert(
    contentType: String,
    contentId: String,
    active: Long
  ) {
    driver.execute(-1479040788, """INSERT OR REPLACE INTO remoteSubscriptionEntity (content_type, content_id, active) VALUES (?,?,?)""", 3) {
          bindString(1, contentType)
          bindString(2, contentId)
          bindLong(3, active)
        }
    notifyQueries(-1479040788, {database.subscriptionsViewQueries.selectAll + database.remotePushSubscriptionQueries.selectAll + database.subscriptionsViewQueries.selectAllActive})
  }

  /**
   * Has no WHERE clause, so it empties the whole table. It still notifies all three listener
   * lists, even when no rows were present.
   */
  public override fun deleteAll() {
    driver.execute(-8804125, """DELETE FROM remoteSubscriptionEntity""", 0)
    notifyQueries(-8804125, {database.subscriptionsViewQueries.selectAll + database.remotePushSubscriptionQueries.selectAll + database.subscriptionsViewQueries.selectAllActive})
  }
}
