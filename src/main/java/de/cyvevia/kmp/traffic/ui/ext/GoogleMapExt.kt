package de.cyvevia.kmp.traffic.ui.ext

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object GoogleMapExt {
    /**
     * The map of a view whose map is ready (its getMapAsync callback has run), so the map is
     * handed over at once.
     */
    fun MapView.getMap(): GoogleMap {
        var map: GoogleMap? = null
        getMapAsync { map = it }
        return checkNotNull(map) { "The map of this MapView is not ready yet" }
    }
}

/**
 * Germany, from its south-western to its north-eastern extreme.
 */
val germanyLatLngBounds: LatLngBounds = LatLngBounds(LatLng(47.27, 5.87), LatLng(55.06, 15.04))
