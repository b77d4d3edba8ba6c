/*
 * Exposes one suspending lookup that fetches a push message by its API id from the message
 * repository.
 */
package de.cyvevia.kmp.push.usecases

import de.cyvevia.kmp.push.repositories.PushMessageRepository

class PushMessageUseCase(private val repository: PushMessageRepository) {
    suspend fun getPushMessage(apiId: String) = repository.fetchPushMessage(apiId)
}
