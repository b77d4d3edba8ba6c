/*
 * Concrete database built on a SqlDriver. Its three query objects are created once, with this
 * instance as their transacter. The nested Schema creates two tables keyed the same way and a view
 * that merges them.
 */
package de.cyvevia.kmp.push.db.pushcore

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import de.cyvevia.kmp.push.db.PushSubscriptionsDatabase

internal class PushSubscriptionsDatabaseImpl(driver: SqlDriver) :
    TransacterImpl(driver), PushSubscriptionsDatabase {
  /**
   * Each query object gets this instance and the same driver, so a transaction opened through any
   * of them covers the others.
   */
  override val queuedPushSubscriptionsQueries: QueuedPushSubscriptionsQueriesImpl =
      QueuedPushSubscriptionsQueriesImpl(this, driver)

  override val remotePushSubscriptionQueries: RemotePushSubscriptionQueriesImpl =
      RemotePushSubscriptionQueriesImpl(this, driver)

  override val subscriptionsViewQueries: SubscriptionsViewQueriesImpl =
      SubscriptionsViewQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // Both tables key on (content_type, content_id), so a subscription has at most one row per
      // table. Columns left out of an insert take the DEFAULT values.
      driver.execute(null, """CREATE TABLE remoteSubscriptionEntity (
          |  content_type TEXT NOT NULL,
          |  content_id TEXT NOT NULL,
          |  active INTEGER NOT NULL DEFAULT (1),
          |  PRIMARY KEY ( content_type, content_id)
          |)""".trimMargin(), 0, null)
      driver.execute(null, """CREATE TABLE queuedSubscriptionEntity (
          |  content_type TEXT NOT NULL,
          |  content_id TEXT NOT NULL,
          |  active INTEGER NOT NULL DEFAULT (1),
          |  deleted INTEGER NOT NULL DEFAULT (0),
          |  synced INTEGER NOT NULL DEFAULT (0) ,
          |  error_count INTEGER NOT NULL DEFAULT (0),
          |  PRIMARY KEY ( content_type, content_id)
          |)""".trimMargin(), 0, null)
      // A queued row with deleted = 0 hides the remote row with the same key. For example, remote
      // (news, 7, active 1) plus queued (news, 7, active 0, deleted 0) yields only (news, 7, 0).
      // With deleted = 1 the queued row drops out and the remote row shows again.
      driver.execute(null, """CREATE VIEW combinedSubscriptions AS
          |    SELECT content_type,
          |           content_id,
          |           active
          |      FROM queuedSubscriptionEntity
          |     WHERE deleted = 0
          |    UNION ALL
          |    SELECT content_type,
          |           content_id,
          |           active
          |      FROM remoteSubscriptionEntity AS remote
          |     WHERE NOT EXISTS (
          |                   SELECT content_type,
          |                          content_id
          |                     FROM queuedSubscriptionEntity
          |                    WHERE content_type = remote.content_type AND
          |                          content_id = remote.content_id AND
          |                          deleted = 0
          |               )""".trimMargin(), 0, null)
    }

    // Empty: at version 1 an upgrade call leaves the tables as they are.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
