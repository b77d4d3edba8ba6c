// Stand-in: the FCM token source. The served FirebaseMessaging asks an installed FirebaseInstanceIdInternal for its
// token (FirebaseMessaging.getToken hands on to it); this one makes the token on the device, as FCM's server can't be
// reached here, and keeps it until it is deleted. Everything else (FirebaseApp, FirebaseMessaging, the messaging
// service) is the served SDK. It is found like every Firebase component: through a
// "com.google.firebase.components:com.google.firebase.iid.LocalInstanceIdRegistrar" meta-data entry on
// com.google.firebase.components.ComponentDiscoveryService in the manifest.
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class LocalInstanceIdRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { LocalInstanceId(it.get(Context::class.java)) }
            .build()
    )
}

/** An instance id and its push token, made on the device and kept in shared preferences. */
internal class LocalInstanceId(context: Context) : FirebaseInstanceIdInternal {
    private val prefs = context.getSharedPreferences("stand-in.fcm", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

    override fun getId(): String = synchronized(this) {
        prefs.getString(ID, null) ?: random(16).also { prefs.edit().putString(ID, it).apply() }
    }

    override fun getToken(): String {
        val (token, isNew) = synchronized(this) {
            prefs.getString(TOKEN, null)?.let { it to false }
                ?: "${getId()}:APA91b${random(105)}".also { prefs.edit().putString(TOKEN, it).apply() }.let { it to true }
        }
        if (isNew) listeners.forEach { it.onNewToken(token) }
        return token
    }

    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    override fun deleteToken(senderId: String, scope: String) = synchronized(this) { prefs.edit().remove(TOKEN).apply() }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }

    private fun random(bytes: Int): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { SecureRandom().nextBytes(it) })

    private companion object {
        const val ID = "id"
        const val TOKEN = "token"
    }
}
