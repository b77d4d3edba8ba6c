/*
 * Reports push availability and permission on Android and fetches tokens through
 * AndroidPushTokenProvider. permissionsStatus first requires Google Play Services and gives
 * NOT_AVAILABLE without them; on Android 13 and later it checks the runtime POST_NOTIFICATIONS
 * permission, while older versions count as AUTHORIZED.
 */
package de.cyvevia.kmp.push.token

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class AndroidPushRegistrationManager(private val context: Application, private val pushTokenProvider: AndroidPushTokenProvider) :
    PushRegistrationManager {

    override suspend fun permissionsStatus(): PushPermissionsStatus {
        return if (isServiceAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val isAuthorized = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                if (isAuthorized) PushPermissionsStatus.AUTHORIZED else PushPermissionsStatus.DENIED
            } else {
                // Before Android 13, posting notifications needs no runtime permission grant, so
                // only service availability matters here.
                PushPermissionsStatus.AUTHORIZED
            }
        } else {
            PushPermissionsStatus.NOT_AVAILABLE
        }
    }

    override suspend fun renewPushNotificationsToken(): String {
        return pushTokenProvider.token()
    }

    override fun isServiceAvailable(): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
