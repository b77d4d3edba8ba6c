/*
 * Supplies device coordinates and location-setting checks on Android by wrapping the fused
 * location client's task callbacks in suspending functions. currentLocation first asks for a
 * high-accuracy fix. Only when that yields null does it query location availability, and only a
 * true answer leads to reading the last known location. Each helper checks hasLocationPermission
 * first and resumes with null when it is missing, so missing permission, task failure and
 * cancellation all end in a null result rather than an exception.
 */
package de.cyvevia.kmp.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class AndroidLocationManager(context: Context) : LocationManager {

    private val context: Context = context
    /**
     * The platform manager is used only for the provider-enabled checks; location fixes come from
     * the fused client.
     */
    private val locationManager = context.getSystemService(
        Context.LOCATION_SERVICE
    ) as android.location.LocationManager
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    override suspend fun currentLocation(): GeoCoordinate? {
        // Fall back to the last known location when no current fix is delivered.
        val androidLocation = getCurrentLocation() ?: if (locationAvailability() == true) {
            // A null availability result, from a failed query or missing permission, fails the ==
            // true test and skips this read.
            getLastLocation()
        } else {
            null
        }
        return androidLocation?.let {
            GeoCoordinate(it.latitude, it.longitude)
        }
    }

    /**
     * Either the coarse or the fine grant is enough, so a coarse-only grant still passes every
     * helper's permission check.
     */
    override val hasLocationPermission: Boolean
        get() = context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || context.hasPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

    override val canRequestLocation: Boolean
        get() = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(
                    android.location.LocationManager.GPS_PROVIDER
                )

    @SuppressLint("MissingPermission")
    private suspend fun getCurrentLocation(): Location? = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine { continuation ->
            if (hasLocationPermission) {
                val cts = CancellationTokenSource()
                fusedLocationClient.getCurrentLocation(
                    CurrentLocationRequest.Builder().setPriority(
                        Priority.PRIORITY_HIGH_ACCURACY
                    ).build(),
                    cts.token,
                ).addOnSuccessListener { location ->
                    continuation.resume(location)
                }.addOnFailureListener {
                    // Failures become null so that currentLocation moves on to its fallback
                    // instead of throwing.
                    continuation.resume(null)
                }.addOnCanceledListener {
                    continuation.resume(null)
                }
                // Cancelling the calling coroutine cancels the pending fused request through this
                // token.
                continuation.invokeOnCancellation { cts.cancel() }
            } else {
                continuation.resume(null)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun getLastLocation(): Location? = suspendCoroutine { continuation ->
        if (hasLocationPermission) {
            // suspendCoroutine is not cancellable, so the caller waits for one of these listeners
            // even after its coroutine is cancelled.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                continuation.resume(location)
            }.addOnFailureListener {
                continuation.resume(null)
            }
        } else {
            continuation.resume(null)
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun locationAvailability(): Boolean? = suspendCoroutine { continuation ->
        if (hasLocationPermission) {
            fusedLocationClient.locationAvailability.addOnSuccessListener {
                // A false flag here also stops currentLocation from reading the last location.
                continuation.resume(it.isLocationAvailable)
            }.addOnFailureListener {
                continuation.resume(null)
            }
        } else {
            continuation.resume(null)
        }
    }
}
