/*
 * Turns the status from a breaking news subscription update into an optional push error. Null
 * means no permission problem was reported.
 */
package de.cyvevia.app.jump.features.push

import de.cyvevia.kmp.push.token.PushPermissionsStatus
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase

suspend fun BreakingNewsSubscriptionUseCase.activateBreakingNewsSubscription(enabled: Boolean): PushError? =
    updateSubscriptionStatus(enabled).toPushError()

/**
 * A null status, or any status not listed, maps to null.
 */
private fun PushPermissionsStatus?.toPushError(): PushError? =
    when (this) {
        PushPermissionsStatus.DENIED -> PushError.PERMISSIONS_DENIED
        PushPermissionsStatus.NOT_DETERMINED -> PushError.NO_PERMISSIONS
        PushPermissionsStatus.NOT_AVAILABLE -> PushError.PUSH_NOT_AVAILABLE
        else -> null
    }
