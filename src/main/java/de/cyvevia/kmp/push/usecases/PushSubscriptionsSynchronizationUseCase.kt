/*
 * Sends locally queued push-subscription changes to the backend on a background scope each time
 * sync() is called. A new call cancels any sync still running, then checks notification permission
 * and renews the token. It stores the token when there is pending work or the token changed, then
 * works through the unsynced queue one item at a time. Each item is removed or updated remotely
 * and marked synced. On failure, the API error code read from the HTTP response body decides
 * whether the item is treated as synced or has its error count raised.
 */
package de.cyvevia.kmp.push.usecases

import co.touchlab.kermit.Logger
import de.cyvevia.kmp.concurrency.coroutines.ControlledRunner
import de.cyvevia.kmp.push.datasources.ApiPushResponse
import de.cyvevia.kmp.push.datasources.ApiPushResponse.PushApiError
import de.cyvevia.kmp.push.repositories.QueuedPushedSubscription
import de.cyvevia.kmp.push.repositories.SubscriptionsRepository
import de.cyvevia.kmp.push.repositories.TokenRepository
import de.cyvevia.kmp.push.token.PushPermissionsStatus
import de.cyvevia.kmp.push.token.PushRegistrationManager
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.bodyAsText
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PushSubscriptionsSynchronizationUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val tokenRepository: TokenRepository,
    private val pushRegistrationManager: PushRegistrationManager,
) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later sync() calls can
     * still start.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val controlledRunner = ControlledRunner<Unit>()

    fun sync() {
        scope.launch {
            try {
                // A newer call cancels the older block here, and the CancellationException that
                // results is swallowed below.
                controlledRunner.cancelPreviousThenRun {
                    val permissionStatus = pushRegistrationManager.permissionsStatus()
                    if (permissionStatus != PushPermissionsStatus.AUTHORIZED) {
                        return@cancelPreviousThenRun
                    }
                    val oldToken = tokenRepository.getPushToken()
                    val token = pushRegistrationManager.renewPushNotificationsToken()

                    val notSyncedSubscriptions = subscriptionsRepository.notSyncedSubscriptions()

                    // Storing happens only with pending work or a stored token that differs from
                    // the renewed one; with an empty queue and no stored token nothing is written
                    // here.
                    if (notSyncedSubscriptions.isNotEmpty() || (oldToken != null && oldToken != token)) {
                        tokenRepository.storeToken(token)
                        yield()
                    }
                    // The stored value is re-read rather than using token, so whether syncing
                    // happens depends on what the repository holds.
                    val pushToken = tokenRepository.getPushToken()
                    if (pushToken != null) {
                        syncSubscriptions(pushToken)
                    }

                }
            } catch (e: CancellationException) {
                // cancellation is expected, nothing to log
            } catch (e: Exception) {
                Logger.e("Push sync failed", e)
            }
        }
    }

    private suspend fun syncSubscriptions(token: String) {
        // The per-item try keeps one failing item from stopping the rest of the queue.
        subscriptionsRepository.notSyncedSubscriptions().forEach { item ->
            try {
                syncEntity(item, token)
                yield()
            } catch (e: Exception) {
                handleSyncFailed(item, e)
            }
        }
        subscriptionsRepository.refresh(token = token)
    }

    /**
     * The four-second limit covers the remote call and the synced mark together; a timeout reaches
     * handleSyncFailed as an exception without a response, so the item stays queued.
     */
    private suspend fun syncEntity(item: QueuedPushedSubscription, token: String) = withTimeout(4.seconds) {
        if (item.deleted) {
            subscriptionsRepository.removeSubscription(token, item.contentType, item.contentId)
        } else {
            subscriptionsRepository.updateSubscription(
                token,
                item.contentType,
                item.contentId,
                item.active,
            )
        }
        // An item is marked synced only after the remote call returns without throwing.
        subscriptionsRepository.setSubscriptionSynced(item.contentType, item.contentId)
    }

    private suspend fun handleSyncFailed(item: QueuedPushedSubscription, throwable: Throwable) {
        // Null means no usable error code, so the item is left for the next sync; not-found or
        // wrong-content-type is marked synced; any other known code raises the error count.
        when (throwable.errorCode()) {
            null -> {}
            PushApiError.SUBSCRIPTION_NOT_FOUND,
            PushApiError.WRONG_CONTENT_TYPE -> subscriptionsRepository.setSubscriptionSynced(
                item.contentType,
                item.contentId
            )
            else -> subscriptionsRepository.updateSubscriptionErrorCount(
                item.contentType,
                item.contentId,
            )
        }
    }

    private suspend fun Throwable.errorCode(): PushApiError? {
        // Only ClientRequestException, which Ktor throws for 4xx responses, is inspected for a
        // body.
        val exception = this as? ClientRequestException ?: return null
        val response = exception.response ?: return null
        val bodyAsText = response.bodyAsText()
        val apiResponse =
            runCatching { Json.Default.decodeFromString<ApiPushResponse>(bodyAsText) }.getOrNull()
                ?: return null
        // The body's errorCode is matched against each enum code in turn; an unknown code returns
        // null, the same as a body that cannot be parsed.
        for (errorCode in PushApiError.values()) {
            if (errorCode.code == apiResponse.errorCode) {
                return errorCode
            }
        }
        return null
    }
}
