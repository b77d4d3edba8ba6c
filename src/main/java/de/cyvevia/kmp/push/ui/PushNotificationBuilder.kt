/*
 * Builds a high-priority notification from a PushNotification. The icon, the title switch and the
 * accent color come from the app manifest's meta-data, read again on each call. createNotification
 * reads those settings, then builds the text, title and big-text style. It adds a tap intent that
 * opens the app's launcher activity with the push fields as extras, and a sound chosen from
 * soundNumber.
 */
package de.cyvevia.kmp.push.ui

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat

internal object PushNotificationBuilder {

    /**
     * Text fields are nullable. The service sets an int field to -1 when its data value is absent.
     */
    data class PushNotification(
        val message: String?,
        val messageId: Int,
        val messageType: Int,
        val soundNumber: Int,
        val url: String?,
        val urlDescription: String?,
        val apiId: String?
    )

    fun createNotification(
        context: Context,
        channelId: String,
        notification: PushNotification
    ): Notification {
        val meta = context.getApplicationMetaData()

        /**
         * Without the meta-data entry, the library's own small icon is used.
         */
        val icon = meta.getInt("de.cyvevia.kmp.push.ui.default_notification_icon", R.drawable.ic_push_small)
        /**
         * The title needs both the meta flag, which defaults to true, and a non-empty
         * urlDescription. A null or empty urlDescription means no title, whatever the flag says.
         */
        val showTitle = meta.getBoolean("de.cyvevia.kmp.push.ui.default_show_title", true) &&
            notification.urlDescription.isNullOrEmpty().not()
        /**
         * A value of 0 means no color resource is configured, so white is used. A configured id is
         * resolved through resources.
         */
        val colorRes = meta.getInt("de.cyvevia.kmp.push.ui.default_notification_color", 0)
        val color = if (colorRes == 0) {
            Color.WHITE
        } else {
            context.resources.getColor(colorRes, null)
        }

        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(icon)
            .setContentText(notification.message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(
                // The type argument picks Kotlin's apply, not NotificationCompat.Style's own apply member.
                NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                    // The expanded view shows the full message, and the collapsed view may cut it
                    // short.
                    bigText(notification.message)
                    if (showTitle) {
                        setBigContentTitle(notification.urlDescription)
                    }
                }
            ).apply {
                // This is called on the builder, so the collapsed title follows the same showTitle
                // rule as the big-text title.
                if (showTitle) {
                    setContentTitle(notification.urlDescription)
                }
            }
            .setAutoCancel(true)
            .setColor(color)
            .setContentIntent(createContentIntent(context, notification))
            .setSound(soundUri(context, notification))
            .setDeleteIntent(createDeleteIntent(context, notification))
            .build()
    }

    /**
     * The extras are stored under the keys that Intent.getMsgId and Intent.getMessage read back.
     * The api id goes under the key that getMsgId reads.
     */
    private fun createContentIntent(context: Context, notification: PushNotification): PendingIntent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            val bundle = Bundle().apply {
                putString(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_API_ID, notification.apiId)
                putString(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_MESSAGE, notification.message)
                putString(BUNDLE_LINK_EXTRA_URL, notification.url)
            }
            putExtras(bundle)
        }

        // messageId is the request code, so messages with different ids get separate
        // PendingIntents. FLAG_UPDATE_CURRENT overwrites the extras of an existing one that has
        // the same code. FLAG_IMMUTABLE is required on Android 12 and later.
        return PendingIntent.getActivity(
            context,
            notification.messageId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createDeleteIntent(context: Context, notification: PushNotification): PendingIntent? {
        val intent = Intent()
        // FLAG_CANCEL_CURRENT cancels an earlier broadcast PendingIntent with the same request
        // code before it makes a new one.
        return PendingIntent.getBroadcast(
            context,
            notification.messageId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun soundUri(context: Context, notification: PushNotification): Uri {
        // Values 1 and 2 build an android.resource URI inside the app's package. Any other value,
        // including -1 for a missing field, uses the system default notification sound.
        return when (notification.soundNumber) {
            1 -> Uri.parse("android.resource://" + context.packageName + "/" + 0)
            2 -> Uri.parse("android.resource://" + context.packageName + "/" + 0)
            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
    }

    private fun Context.getApplicationMetaData(): Bundle {
        // From API 33 on, the ApplicationInfoFlags overload is used, and older versions use the
        // int-flags form. A missing metaData gives an empty Bundle, so every lookup falls back to
        // its default.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        }.metaData ?: Bundle()
    }
}
