/*
 * Gates each subscription change behind the push permission status. Every mutating call checks
 * authorization first, then applies the repository change, then triggers a subscription sync.
 * Callers get null when the change went through, or the non-authorized status so they can react.
 * Reading the subscription list and checking service availability go straight through without that
 * gate.
 */
package de.cyvevia.kmp.push.usecases

import de.cyvevia.kmp.push.repositories.PushSubscription
import de.cyvevia.kmp.push.repositories.SubscriptionsRepository
import de.cyvevia.kmp.push.token.PushPermissionsStatus
import de.cyvevia.kmp.push.token.PushRegistrationManager
import kotlinx.coroutines.flow.Flow

class SubscriptionUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val pushRegistrationManager: PushRegistrationManager,
    private val pushSubscriptionsSynchronizationUseCase: PushSubscriptionsSynchronizationUseCase,
) {
    suspend fun activateSubscription(contentType: String, contentId: String) =
        pushRegistrationManager.runIfAuthorized {
            subscriptionsRepository.updateSubscription(contentType, contentId, true)
        }

    suspend fun deactivateSubscription(contentType: String, contentId: String) =
        pushRegistrationManager.runIfAuthorized {
            subscriptionsRepository.updateSubscription(contentType, contentId, false)
        }

    suspend fun removeSubscription(contentType: String, contentId: String) =
        pushRegistrationManager.runIfAuthorized {
            subscriptionsRepository.removeSubscription(contentType, contentId)
        }

    fun subscriptions(): Flow<List<PushSubscription>> =
        subscriptionsRepository.pushSubscriptions()

    fun isServiceAvailable(): Boolean =
        pushRegistrationManager.isServiceAvailable()

    // Runs the lambda and syncs only when authorized; otherwise returns the current status. Returns null on success.
    private suspend fun PushRegistrationManager.runIfAuthorized(
        lambda: suspend () -> Unit
    ): PushPermissionsStatus? {
        // The status is read fresh on every call, so permission revoked after registration blocks
        // later changes.
        val status = permissionsStatus()
        if (status != PushPermissionsStatus.AUTHORIZED) {
            return status
        }
        lambda()

        // Sync runs only after the repository change finishes, so it includes that change. If the
        // lambda throws, sync is skipped and the exception reaches the caller.
        pushSubscriptionsSynchronizationUseCase.sync()

        return null
    }
}
