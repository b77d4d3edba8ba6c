/*
 * Receives Firebase data messages and turns each one into a shown notification. For every message
 * it makes sure the breaking channel exists, then maps the string data map into a
 * PushNotificationBuilder.PushNotification. It passes that to
 * PushNotificationBuilder.createNotification and posts the result under the message's id. The
 * channel has to be created before notify, because on Android 8 and later a notification on a
 * channel that does not exist is not shown.
 */
package de.cyvevia.kmp.push.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

internal class MdrFirebaseMessagingService : FirebaseMessagingService() {

    private companion object {
        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val BREAKING_CHANNEL_ID = "de.cyvevia.breaking"

        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val BREAKING_CHANNEL_NAME = "Eilmeldung Benachrichtigung"

        // push field names
        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val PUSH_KEY_MESSAGE = "message"

        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val PUSH_KEY_MESSAGE_ID = "msgId"

        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val PUSH_KEY_MESSAGE_TYPE = "msgType"

        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val PUSH_KEY_SOUND_NUMBER = "soundNumber"

        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val PUSH_KEY_URL = "url"

        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val PUSH_KEY_URL_DESCRIPTION = "urlDesc"

        @Deprecated("Use PushNotificationManager.attachPushNotificationService() instead.")
        const val PUSH_KEY_API_ID = "apiId"
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // If the notification service is unavailable, the message is dropped without any output.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return

        createChannels(notificationManager)

        // Each numeric field is parsed with toIntOrNull, so a missing or non-numeric value becomes
        // -1. For example, msgId "abc" gives messageId -1, and soundNumber "2" gives 2.
        val pushData = PushNotificationBuilder.PushNotification(
            message = message.data[PUSH_KEY_MESSAGE],
            messageId = message.data[PUSH_KEY_MESSAGE_ID]?.toIntOrNull() ?: -1,
            messageType = message.data[PUSH_KEY_MESSAGE_TYPE]?.toIntOrNull() ?: -1,
            soundNumber = message.data[PUSH_KEY_SOUND_NUMBER]?.toIntOrNull() ?: -1,
            url = message.data[PUSH_KEY_URL],
            urlDescription = message.data[PUSH_KEY_URL_DESCRIPTION],
            apiId = message.data[PUSH_KEY_API_ID]
        )

        val notification = PushNotificationBuilder.createNotification(
            context = this,
            channelId = BREAKING_CHANNEL_ID,
            notification = pushData
        )
        // messageId is the notification id, so a message with the same id replaces the one already
        // shown. Every message without a valid msgId shares id -1 and replaces the previous one.
        notificationManager.notify(pushData.messageId, notification)
    }

    /**
     * This runs on every message. Creating a channel with an id that already exists does not reset
     * the settings the user has changed on it.
     */
    private fun createChannels(notificationManager: NotificationManager) {
        val breaking = NotificationChannel(
            BREAKING_CHANNEL_ID,
            BREAKING_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            lightColor = Color.BLUE
            enableVibration(false)
            // The whole notification content is visible on the lock screen.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(breaking)
    }
}
