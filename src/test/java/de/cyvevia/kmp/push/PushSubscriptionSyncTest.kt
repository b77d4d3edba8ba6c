/*
 * Exercises opting in and out of breaking-news push against a StubBackend, through the Koin graph
 * that PushHost builds. Changes go through BreakingNewsSubscriptionUseCase and are queued locally.
 * A sync sends them to the backend's store or remove endpoint and then calls getAll, whose answer
 * rewrites the local remote-subscription table. The sync runs on its own coroutine, so the tests
 * poll that table and the backend's per-path request counts with awaitUntil. They also call sync
 * themselves to drive retries, and toggle backend.up to simulate an outage.
 */
package de.cyvevia.kmp.push

import android.app.Application
import com.google.firebase.messaging.FirebaseMessaging
import de.cyvevia.kmp.push.repositories.SubscriptionsRepository
import de.cyvevia.kmp.push.repositories.TokenRepository
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase
import de.cyvevia.kmp.push.usecases.PushSubscriptionsSynchronizationUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubdevice.ShadowGooglePlayServicesUtilLight
import stubserver.StubBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowGooglePlayServicesUtilLight::class])
class PushSubscriptionSyncTest {
    private val backend = StubBackend()
    private val host = PushHost(backend)
    private val breakingNews = host.koin.get<BreakingNewsSubscriptionUseCase>()
    private val subscriptions = host.koin.get<SubscriptionsRepository>()

    @After
    fun tearDown() {
        host.close()
        backend.close()
    }

    /**
     * Blocks the test thread for the first value of the subscription status flow.
     */
    private fun subscribed() = runBlocking { breakingNews.subscriptionStatus().first() }

    /** The subscriptions as the last getAll returned them. */
    private fun remote() = subscriptions.subscriptionsDatabase.remotePushSubscriptionQueries
        .selectAll { type, id, active -> "$type/$id/$active" }.executeAsList()

    @Test
    fun optingInStoresTokenAndSubscriptionAtThePushServer() {
        assertTrue(breakingNews.shouldAskForConsent())

        assertNull(runBlocking { breakingNews.updateSubscriptionStatus(true) })

        // Rows read as type/id/active, so "Eil-News/0/1" is the active breaking-news subscription
        // with content id 0.
        awaitUntil("the refresh after the sync") { remote() == listOf("Eil-News/0/1") }
        assertTrue(subscribed())
        val token = host.koin.get<TokenRepository>().getPushToken()!!
        assertEquals(FirebaseMessaging.getInstance().token.result, token)
        val store = backend.requests.single { it.path == "pushnotification/subscriptions/store" }
        // The store request sends the token, app name, content type and content id as query
        // parameters, and the token equals the one FirebaseMessaging hands out.
        assertEquals(mapOf("token" to token, "appName" to "MDRjump", "contentType" to "Eil-News", "contentId" to "0"), store.query)
        assertFalse(breakingNews.shouldAskForConsent())
    }

    @Test
    fun changeQueuedWhileServerIsDownIsSentAtNextSyncThenRefreshed() {
        runBlocking { breakingNews.updateSubscriptionStatus(true) }
        awaitUntil("the opt-in") { remote().isNotEmpty() }

        backend.up = false
        runBlocking { breakingNews.updateSubscriptionStatus(false) }
        // The second getAll is the refresh after the opt-out, made while the backend is down. The
        // opt-out stays queued as unsynced, with errorCount still 0.
        awaitUntil("the failed refresh") { backend.count("pushnotification/subscriptions/getAll") == 2 }
        assertEquals(0L, subscriptions.notSyncedSubscriptions().single().errorCount)

        backend.up = true
        // With the backend up again, an explicit sync sends the queued opt-out. Its refresh
        // empties the remote table and leaves the status unsubscribed.
        host.koin.get<PushSubscriptionsSynchronizationUseCase>().sync()
        awaitUntil("the refresh") { remote().isEmpty() }
        assertEquals(2, backend.count("pushnotification/subscriptions/remove"))
        assertFalse(subscribed())
    }

    @Test
    fun changeTheServerRefusesIsTriedThreeTimes() {
        // the app registered its token earlier, at a push server that has since forgotten it (errorCode 1005)
        val tokens = host.koin.get<TokenRepository>()
        // The current FirebaseMessaging token is stored in advance, which sets up the case
        // described in the comment above.
        tokens.setPushToken(FirebaseMessaging.getInstance().token.result)
        val sync = host.koin.get<PushSubscriptionsSynchronizationUseCase>()

        runBlocking { breakingNews.updateSubscriptionStatus(true) }
        // Run 1 is the sync started by the opt-in, and runs 2 to 4 are started here. Each run is
        // awaited until the getAll count equals its number.
        for (run in 1..4) {
            if (run > 1) sync.sync()
            awaitUntil("sync $run") { backend.count("pushnotification/subscriptions/getAll") == run }
        }

        // Four syncs yield only three store attempts, and afterwards nothing is left unsynced, so
        // the refused change is given up after the third try.
        assertEquals(3, backend.count("pushnotification/subscriptions/store"))
        assertTrue(subscriptions.notSyncedSubscriptions().isEmpty())
    }
}
