/*
 * Fetches push messages by id through a Store whose fetcher calls the data source and maps its
 * result. Ids are trimmed and shape-checked before any lookup.
 */
package de.cyvevia.kmp.push.repositories

import com.dropbox.kmp.external.store4.Fetcher
import com.dropbox.kmp.external.store4.MemoryPolicy
import com.dropbox.kmp.external.store4.Store
import com.dropbox.kmp.external.store4.StoreBuilder
import com.dropbox.kmp.external.store4.get

import de.cyvevia.kmp.push.datasources.PushMessageDataSource

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushMessageRepository(
    private val pushMessageDataSource: PushMessageDataSource
) {
    /**
     * Entries expire five minutes after being written, after which a get goes back to the fetcher.
     */
    private val pushMessageStore: Store<String, PushMessage> = StoreBuilder.from(
        Fetcher.of<String, PushMessage> { key ->
            pushMessageDataSource.getPushMessage(key).map()
        }
    )
        .cachePolicy(
            MemoryPolicy.builder<String, PushMessage>()
                .setExpireAfterWrite(5.toDuration(DurationUnit.MINUTES))
                .build()
        )
        .build()

    suspend fun fetchPushMessage(id: String): PushMessage {
        return withContext(Dispatchers.Default) {
            val pushId = id.trim()

            // Invalid ids return EMPTY_PUSH_MSG without touching the Store or the data source.
            if (pushId.isValid()) pushMessageStore.get(pushId) else EMPTY_PUSH_MSG
        }
    }

    // An id is valid when it consists of exactly two '/'-separated parts.
    private fun String.isValid(): Boolean {
        // For example "a/b" splits into 2 parts and passes, while "a/b/c" or "ab" fail.
        return this.split("/").size == 2
    }
}
