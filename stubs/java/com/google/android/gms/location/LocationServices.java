// Stand-in for Play services' fused location provider (play-services-location). The served client needs
// Google Play services on the device and never answers without them (e.g. under Robolectric). This one
// answers from the platform LocationManager's GPS and network providers. It replaces LocationServices,
// FusedLocationProviderClient and LocationAvailability with the members the app calls; CurrentLocationRequest,
// Priority and the Tasks API stay the served ones.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new PlatformFusedLocationClient(context.getApplicationContext());
    }
}
