package de.cyvevia.kmp.location.geocoder

/**
 * Finds the street address at a coordinate.
 */
interface ReverseGeoCoder {
    /** The address, as "street number, postcode town"; null when there is no street at that place. */
    suspend fun streetAddress(latitude: Double, longitude: Double): String?
}
