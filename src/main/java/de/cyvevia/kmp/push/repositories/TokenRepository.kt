/*
 * Persists the push token in settings and syncs changes to the subscriptions data source.
 * storeToken ignores null, empty or unchanged tokens, passes the new and old token to updateToken,
 * and saves the new one only after that call succeeds.
 */
package de.cyvevia.kmp.push.repositories

import co.touchlab.kermit.Logger
import com.russhwolf.settings.Settings
import de.cyvevia.kmp.push.datasources.SubscriptionsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenRepository(private val settings: Settings, private val dataSource: SubscriptionsDataSource) {
    private object KEYS {
        const val TOKEN_STORE_KEY = "push_token_store_key"
    }

    fun getPushToken(): String? = settings.getStringOrNull(KEYS.TOKEN_STORE_KEY)

    fun setPushToken(value: String?) {
        when (value) {
            null -> settings.remove(KEYS.TOKEN_STORE_KEY)
            else -> settings.putString(KEYS.TOKEN_STORE_KEY, value)
        }
    }

    internal suspend fun storeToken(newToken: String?) {
        withContext(Dispatchers.Default) {
            if (newToken.isNullOrEmpty() || getPushToken() == newToken) {
                return@withContext
            }

            runCatching {
                val oldToken = getPushToken()
                dataSource.updateToken(newToken, oldToken)
                // Saving last means a failed update keeps the old value, so a later call with the
                // same token tries again.
                setPushToken(newToken)
            }.onFailure {
                Logger.d("StoreToken failed", it)
            }
        }
    }
}
