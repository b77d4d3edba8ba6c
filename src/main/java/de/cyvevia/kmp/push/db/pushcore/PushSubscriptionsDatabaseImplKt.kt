/*
 * Extension members on the interface's KClass that return the implementation's Schema and
 * construct PushSubscriptionsDatabaseImpl. This lets the public companion reach the internal
 * class.
 */
@file:JvmName("PushSubscriptionsDatabaseImplKt")

package de.cyvevia.kmp.push.db.pushcore

import com.squareup.sqldelight.db.SqlDriver
import de.cyvevia.kmp.push.db.PushSubscriptionsDatabase
import kotlin.reflect.KClass

internal val KClass<PushSubscriptionsDatabase>.schema: SqlDriver.Schema
  get() = PushSubscriptionsDatabaseImpl.Schema

internal fun KClass<PushSubscriptionsDatabase>.newInstance(driver: SqlDriver):
    PushSubscriptionsDatabase = PushSubscriptionsDatabaseImpl(driver)
