// Stand-in for the device's Google Play services: the served availability check (GoogleApiAvailability ->
// GooglePlayServicesUtilLight) looks for the Play services and Play Store packages signed with Google's keys, which
// no Robolectric host has. Under this shadow the check reports Play services as present (ConnectionResult.SUCCESS);
// the rest of GoogleApiAvailability stays the served class. Tests and the start harness add it to @Config(shadows).
package stubdevice

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GooglePlayServicesUtilLight::class)
class ShadowGooglePlayServicesUtilLight {
    companion object {
        @JvmStatic
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
    }
}
