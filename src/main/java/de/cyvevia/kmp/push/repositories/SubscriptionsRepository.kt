/*
 * Keeps push subscriptions in step between a remote data source and a local SQLDelight database.
 * Local changes are written as rows in a queue table, and the token-taking suspend overloads send
 * a single change to the data source. setSubscriptionSynced and updateSubscriptionErrorCount
 * record the outcome on a queued row. refresh pulls the remote list through a Store that rewrites
 * the remote table, then prunes synced and failed queue rows. pushSubscriptions exposes a view
 * query as a Flow.
 */
package de.cyvevia.kmp.push.repositories

import com.dropbox.kmp.external.store4.Fetcher
import com.dropbox.kmp.external.store4.MemoryPolicy
import com.dropbox.kmp.external.store4.SourceOfTruth
import com.dropbox.kmp.external.store4.Store
import com.dropbox.kmp.external.store4.StoreBuilder
import com.dropbox.kmp.external.store4.fresh
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import de.cyvevia.kmp.push.datasources.ApiPushResponse
import de.cyvevia.kmp.push.datasources.SubscriptionsDataSource
import de.cyvevia.kmp.push.db.PushSubscriptionsDatabase
import de.cyvevia.kmp.push.db.QueuedSubscriptionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

public class SubscriptionsRepository(
    private val subscriptionsDataSource: SubscriptionsDataSource,
    internal val subscriptionsDatabase: PushSubscriptionsDatabase,
) {

    /**
     * The Store is keyed by token, but the reader ignores the key, so every token reads the same
     * table. The memory cache keeps at most one key's list.
     */
    private val pushSubscriptionsStore: Store<String, List<PushSubscription>> =
        StoreBuilder.from(
            fetcher = Fetcher.of { token ->
                subscriptionsDataSource.getSubscriptions(token)
            },
            sourceOfTruth = SourceOfTruth.of(
                reader = { _: String ->
                    subscriptionsDatabase.remotePushSubscriptionQueries.selectAll { type, id, active ->
                        PushSubscription(type, id, active > 0)
                    }.asFlow().mapToList()
                },
                writer = { _: String, response: ApiPushResponse ->
                    subscriptionsDatabase.transaction {
                        // Deleting before inserting inside one transaction replaces the table
                        // wholesale, so subscriptions gone from the response disappear locally. A
                        // null subscriptions list leaves the table empty.
                        subscriptionsDatabase.remotePushSubscriptionQueries.deleteAll()

                        response.subscriptions?.forEach { subscription ->
                            subscriptionsDatabase.remotePushSubscriptionQueries.insert(
                                subscription.contentType,
                                subscription.contentId,
                                subscription.active.let {
                                    // The column holds a number, so true is stored as 1 and false
                                    // as 0. The reader maps any value above 0 back to true.
                                    if (it) {
                                        1L
                                    } else {
                                        0L
                                    }
                                }
                            )
                        }
                    }
                },
                delete = { _: String -> },
                deleteAll = { subscriptionsDatabase.remotePushSubscriptionQueries.deleteAll() },
            )
        )
            .cachePolicy(MemoryPolicy.builder<String, List<PushSubscription>>().setMaxSize(1).build())
            .build()

    public fun removeSubscription(contentType: String, contentId: String) {
        // Queues a removal without touching the network. Of the four numbers after the ids, only
        // the second is set to 1.
        subscriptionsDatabase.queuedPushSubscriptionsQueries.insert(
            QueuedSubscriptionEntity(
                contentType,
                contentId,
                0,
                1,
                0,
                0
            )
        )
    }

    public fun updateSubscription(contentType: String, contentId: String, active: Boolean) {
        // Same shape as the queued removal, but the first number carries active as 1 or 0 and the
        // second stays 0.
        subscriptionsDatabase.queuedPushSubscriptionsQueries.insert(
            QueuedSubscriptionEntity(
                contentType,
                contentId,
                if (active) {
                    1
                } else {
                    0
                },
                0,
                0,
                0
            )
        )
    }

    public suspend fun removeSubscription(
        token: String,
        contentType: String,
        contentId: String
    ) {
        subscriptionsDataSource.removeSubscription(token, contentType, contentId)
    }

    public suspend fun updateSubscription(
        token: String,
        contentType: String,
        contentId: String,
        active: Boolean
    ) {
        // false deactivates rather than deletes; deleting goes through the removeSubscription
        // overload.
        if (active) {
            subscriptionsDataSource.storeSubscription(token, contentType, contentId)
        } else {
            subscriptionsDataSource.deactivateSubscription(token, contentType, contentId)
        }
    }

    /**
     * Runs synchronously through executeAsList on the caller's thread. The flag columns become
     * true when above 0, and errorCount is passed through unchanged.
     */
    public fun notSyncedSubscriptions(): List<QueuedPushedSubscription> =
        subscriptionsDatabase.queuedPushSubscriptionsQueries.selectAllNotSynced { contentType, contentId, active, removed, failed, errorCount ->
            QueuedPushedSubscription(
                contentType,
                contentId,
                active > 0,
                removed > 0,
                failed > 0,
                errorCount
            )
        }.executeAsList()

    public fun setSubscriptionSynced(contentType: String, contentId: String) {
        subscriptionsDatabase.queuedPushSubscriptionsQueries.setSynced(contentType, contentId)
    }

    public fun updateSubscriptionErrorCount(contentType: String, contentId: String) {
        subscriptionsDatabase.queuedPushSubscriptionsQueries.incErrorCount(contentType, contentId)
    }

    /**
     * distinctUntilChanged drops emissions where a database change notification yields a list
     * equal to the previous one.
     */
    public fun pushSubscriptions(): Flow<List<PushSubscription>> =
        subscriptionsDatabase.subscriptionsViewQueries.selectAllActive { type, id, active ->
            PushSubscription(type, id, active > 0)
        }.asFlow().mapToList()
            .distinctUntilChanged()

    public suspend fun refresh(token: String) {
        // Errors are ignored; queued entries are only cleared after a successful fetch.
        runCatching {
            // fresh bypasses the cached value and fetches from the network. If it throws, the next
            // line is skipped.
            pushSubscriptionsStore.fresh(token)
            subscriptionsDatabase.queuedPushSubscriptionsQueries.deleteAllSyncedAndFailed()
        }
    }
}
