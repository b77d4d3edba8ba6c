/*
 * Wraps the Firebase Messaging token task in a suspending call: success resumes with the token,
 * failure rethrows its exception, and a cancelled task cancels the waiting coroutine.
 */
package de.cyvevia.kmp.push.token

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AndroidPushTokenProvider {
    suspend fun token(): String = suspendCancellableCoroutine { procedure ->
        FirebaseMessaging.getInstance().token
            .addOnCanceledListener { procedure.cancel() }
            .addOnFailureListener { procedure.resumeWithException(it) }
            .addOnSuccessListener { procedure.resume(it) }
    }
}
