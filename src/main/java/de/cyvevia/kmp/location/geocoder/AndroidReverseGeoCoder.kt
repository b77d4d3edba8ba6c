/*
 * Runs the blocking geocoder lookup on the IO dispatcher and asks for one result. That result is
 * formatted into street, house number, postcode and town on one line.
 */
package de.cyvevia.kmp.location.geocoder

import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * [ReverseGeoCoder] on Android's [Geocoder]. A failed lookup (no backend, no network) finds nothing.
 */
internal class AndroidReverseGeoCoder(private val geocoder: Geocoder) : ReverseGeoCoder {

    @Suppress("DEPRECATION")
    override suspend fun streetAddress(latitude: Double, longitude: Double): String? = withContext(Dispatchers.IO) {
        if (!Geocoder.isPresent()) return@withContext null
        val address = try {
            geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        } ?: return@withContext null
        // With no thoroughfare there is no address at all, even when the postcode and town are
        // known.
        val street = address.thoroughfare ?: return@withContext null
        // For example postcode "10115" and locality "Berlin" give "10115 Berlin"; with neither,
        // town is empty and is left out below.
        val town = listOfNotNull(address.postalCode, address.locality).joinToString(" ")
        // With street "Hauptstr." and number "5" this gives "Hauptstr. 5, 10115 Berlin"; without a
        // town it gives just "Hauptstr. 5".
        listOfNotNull(listOfNotNull(street, address.subThoroughfare).joinToString(" "), town.ifEmpty { null })
            .joinToString(", ")
    }
}
