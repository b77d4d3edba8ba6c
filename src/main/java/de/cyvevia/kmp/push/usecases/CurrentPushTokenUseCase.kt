/*
 * Returns whatever push token the token repository currently reports, which may be null.
 */
package de.cyvevia.kmp.push.usecases

import de.cyvevia.kmp.push.repositories.TokenRepository

class CurrentPushTokenUseCase(private val repository: TokenRepository) {
    fun getCurrentToken(): String? =
        repository.getPushToken()
}
