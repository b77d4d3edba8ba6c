/*
 * Entry point to the push subscription store. It exposes one query object per table or view, and
 * all of them share the Transacter, so their calls can run in one transaction. The companion gets
 * the schema and the implementation through extension members on the interface's KClass.
 */
package de.cyvevia.kmp.push.db

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import de.cyvevia.kmp.push.db.pushcore.newInstance
import de.cyvevia.kmp.push.db.pushcore.schema

interface PushSubscriptionsDatabase : Transacter {
  val queuedPushSubscriptionsQueries: QueuedPushSubscriptionsQueries

  val remotePushSubscriptionQueries: RemotePushSubscriptionQueries

  val subscriptionsViewQueries: SubscriptionsViewQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = PushSubscriptionsDatabase::class.schema

    /**
     * The driver needs Schema.create to have run before any query is used, because invoke only
     * builds the objects.
     */
    operator fun invoke(driver: SqlDriver): PushSubscriptionsDatabase = PushSubscriptionsDatabase::class
        .newInstance(driver)
  }
}
