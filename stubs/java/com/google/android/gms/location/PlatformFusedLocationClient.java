// Stand-in for Play services' fused location client (see LocationServices.java), on the platform LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

/** The callers check the location permission before each call. */
@SuppressLint("MissingPermission")
final class PlatformFusedLocationClient implements FusedLocationProviderClient {
    private final LocationManager manager;

    PlatformFusedLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One fix from the first enabled provider for the priority; null when none is enabled. */
    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken) {
        String provider = null;
        // Only the request's priority picks the provider here; its other settings, such as the
        // longest wait or the oldest cached fix it will take, are ignored, unlike the Play
        // services client.
        for (String candidate : providers(request.getPriority())) {
            if (manager.isProviderEnabled(candidate)) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) return Tasks.forResult(null);
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        CancellationSignal signal = new CancellationSignal();
        if (cancellationToken != null) cancellationToken.onCanceledRequested(signal::cancel);
        LocationManagerCompat.getCurrentLocation(manager, provider, signal, Runnable::run, result::trySetResult);
        return result.getTask();
    }

    /** The newest last known fix of the enabled providers. */
    @Override
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    /**
     * This reports whether location is switched on in the device settings, not whether a fix can
     * be had now, as the Play services answer does.
     */
    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(new LocationAvailability(LocationManagerCompat.isLocationEnabled(manager)));
    }

    private static List<String> providers(int priority) {
        return priority == Priority.PRIORITY_HIGH_ACCURACY
                ? Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                : Arrays.asList(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER);
    }
}
