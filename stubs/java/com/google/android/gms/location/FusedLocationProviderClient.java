// Stand-in for Play services' fused location client (see LocationServices.java): the members the app calls.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken);

    Task<Location> getLastLocation();

    Task<LocationAvailability> getLocationAvailability();
}
