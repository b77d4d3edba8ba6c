/*
 * Wraps the subscription use case for one fixed breaking-news topic, named by a constant content
 * type and id. It also stores a flag for whether the opt-in prompt should still be shown. Changing
 * the subscription clears that flag, and the status flow reports whether the fixed pair is among
 * the current subscriptions.
 */
package de.cyvevia.kmp.push.usecases

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean
import de.cyvevia.kmp.push.token.PushPermissionsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BreakingNewsSubscriptionUseCase(
    settings: Settings,
    private val subscriptionUseCase: SubscriptionUseCase,
) {
    private companion object {
        @Deprecated("Deprecated")
        const val ContentTypeBreakingNews = "Eil-News"

        @Deprecated("Deprecated")
        const val ContentIdBreakingNews = "0"
    }

    /**
     * Backed by Settings under this key. It reads true until first written, so the prompt is
     * offered until consent is marked shown.
     */
    private var shouldAskForBreakingNewsOptIn: Boolean by settings.boolean(
        key = "push_should_ask_for_consent",
        defaultValue = true
    )

    fun isServiceAvailable(): Boolean {
        return subscriptionUseCase.isServiceAvailable()
    }

    fun shouldAskForConsent(): Boolean {
        return subscriptionUseCase.isServiceAvailable()
                && shouldAskForBreakingNewsOptIn
    }

    fun setConsentShown() {
        shouldAskForBreakingNewsOptIn = false
    }

    suspend fun updateSubscriptionStatus(enabled: Boolean): PushPermissionsStatus? {
        // The flag is cleared before the permission check, so the prompt counts as shown even when
        // the call returns a non-authorized status and nothing changes.
        setConsentShown()
        return if (enabled) {
            subscriptionUseCase.activateSubscription(ContentTypeBreakingNews, ContentIdBreakingNews)
        } else {
            subscriptionUseCase.removeSubscription(ContentTypeBreakingNews, ContentIdBreakingNews)
        }
    }

    fun subscriptionStatus(): Flow<Boolean> =
        subscriptionUseCase.subscriptions().map { it.any { it.contentType == ContentTypeBreakingNews && it.contentId == ContentIdBreakingNews } }
}
