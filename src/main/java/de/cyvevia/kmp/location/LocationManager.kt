package de.cyvevia.kmp.location

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The device position, for the features that show things near the user.
 */
interface LocationManager {
    /** The current fix, else the last known one; null without permission or fix. */
    suspend fun currentLocation(): GeoCoordinate?

    val hasLocationPermission: Boolean

    /** True if a location provider is switched on. */
    val canRequestLocation: Boolean
}

internal fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
