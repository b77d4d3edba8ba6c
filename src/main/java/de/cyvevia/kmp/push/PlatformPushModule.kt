/*
 * Supplies the Android push dependencies as a Koin module: a token provider, a registration
 * manager built from a context and that provider, and a subscriptions database on a local SQLite
 * file.
 */
package de.cyvevia.kmp.push

import android.app.Application
import com.squareup.sqldelight.android.AndroidSqliteDriver
import de.cyvevia.kmp.push.db.PushSubscriptionsDatabase
import de.cyvevia.kmp.push.token.AndroidPushRegistrationManager
import de.cyvevia.kmp.push.token.AndroidPushTokenProvider
import de.cyvevia.kmp.push.token.PushRegistrationManager
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object PlatformPushModule {
  /**
   * Android value for notificationType.
   */
  val notificationType: String = "GCM"

  fun module(): Module {
    // Every definition is a single, so each get() yields one shared instance; Application and the
    // context must already be resolvable from the container.
    return module {
      // Push token
      single { AndroidPushTokenProvider() }

      // Push registration / unregistration
      single { AndroidPushRegistrationManager(context = get(), pushTokenProvider = get()) } bind PushRegistrationManager::class

      // DB
      single { PushSubscriptionsDatabase(AndroidSqliteDriver(PushSubscriptionsDatabase.Schema, get<Application>(), "subscriptions.db")) }
    }
  }
}
