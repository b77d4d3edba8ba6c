/*
 * Drives MdrFirebaseMessagingService with one data message under Robolectric and checks the
 * notification it posts. Before the service is set up, the test writes the application meta-data
 * flag that PushNotificationBuilder reads. It also registers a launcher activity in the shadow
 * package manager, which the notification's tap intent must target. The assertions then look up
 * the posted notification by the msgId in the data, and check its channel and that channel's
 * importance, its title and text, and the intent saved inside its content PendingIntent.
 */
package de.cyvevia.kmp.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import de.cyvevia.kmp.push.ui.MdrFirebaseMessagingService
import de.cyvevia.kmp.push.ui.getMessage
import de.cyvevia.kmp.push.ui.getMsgId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MdrFirebaseMessagingServiceTest {

    @Test
    fun receivedPushShowsNotificationOnBreakingChannel() {
        val app = RuntimeEnvironment.getApplication()
        // the manifest's application meta-data, which PushNotificationBuilder reads
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putBoolean("de.cyvevia.kmp.push.ui.default_show_title", true) }
        // the manifest's launcher, which the tap opens
        val launcher = ComponentName(app, "de.cyvevia.app.jump.android.features.main.MainActivity")
        // The activity is added first, then given a MAIN/LAUNCHER intent filter, so that a
        // launcher lookup for the package resolves to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
        val service = Robolectric.setupService(MdrFirebaseMessagingService::class.java)

        // as FCM hands a data message to the service
        service.onMessageReceived(
            RemoteMessage.Builder("stand-in@fcm.googleapis.com").setData(
                mapOf("message" to "Das ist eine Testmeldung.", "msgId" to "7", "urlDesc" to "Eilmeldung", "apiId" to "eilmeldung/100")
            ).build()
        )

        val manager = app.getSystemService(NotificationManager::class.java)
        // The notification id is the msgId "7" from the data, so getNotification(7) finds it.
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("de.cyvevia.breaking", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("de.cyvevia.breaking").importance)
        // The title comes from the urlDesc entry and the text from the message entry.
        assertEquals("Eilmeldung", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Das ist eine Testmeldung.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(launcher, tap.component)
        // The tap intent's getMsgId returns the apiId value "eilmeldung/100", not the numeric
        // msgId used as the notification id.
        assertEquals("eilmeldung/100", tap.getMsgId())
        assertEquals("Das ist eine Testmeldung.", tap.getMessage())
    }
}
