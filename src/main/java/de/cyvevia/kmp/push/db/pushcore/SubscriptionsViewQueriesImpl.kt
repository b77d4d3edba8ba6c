/*
 * Reads the combinedSubscriptions view through SQLDelight, as all rows or only active ones. Each
 * query comes in two forms: one that takes a mapper for the three columns, and one that builds
 * CombinedSubscriptions. Each Query is given the listener list matching its name, so a change
 * notification for that list re-runs it.
 */
package de.cyvevia.kmp.push.db.pushcore

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import de.cyvevia.kmp.push.db.CombinedSubscriptions
import de.cyvevia.kmp.push.db.SubscriptionsViewQueries

internal class SubscriptionsViewQueriesImpl(
  private val database: PushSubscriptionsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SubscriptionsViewQueries {
  /**
   * Holds the listeners of live selectAll queries. The copy-on-write list lets listeners be added
   * or removed while a notification walks the list.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllActive: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position: 0 and 1 as strings, 2 as a long. This relies on the column order
   * of SELECT * on the view, and the !! throws if any value is null.
   */
  public override fun <T : Any> selectAll(mapper: (
    content_type: String,
    content_id: String,
    value: Long
  ) -> T): Query<T> = Query(-1796565052, selectAll, driver, "SubscriptionsView.sq",
      "selectAll", "SELECT * FROM combinedSubscriptions") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public override fun selectAll(): Query<CombinedSubscriptions> = selectAll { content_type,
      content_id, value ->
    CombinedSubscriptions(
      content_type,
      content_id,
      value
    )
  }

  /**
   * Uses the same positional mapping as selectAll. The WHERE active = 1 filter keeps only rows
   * whose active column equals 1.
   */
  public override fun <T : Any> selectAllActive(mapper: (
    content_type: String,
    content_id: String,
    value: Long
  ) -> T): Query<T> = Query(2134319082, selectAllActive, driver, "SubscriptionsView.sq",
      "selectAllActive",
      "SELECT * FROM combinedSubscriptions WHERE active = 1") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public override fun selectAllActive(): Query<CombinedSubscriptions> = selectAllActive {
      content_type, content_id, value ->
    CombinedSubscriptions(
      content_type,
      content_id,
      value
    )
  }
}
