/*
 * Represents a latitude/longitude box with inclusive edges; both public point tests share the
 * private longitude check.
 */
package de.cyvevia.kmp.location

data class GeoCoordinateBounds(val southwest: GeoCoordinate, val northeast: GeoCoordinate) {

    constructor(south: Double, west: Double, north: Double, east: Double) :
            this(GeoCoordinate(south, west), GeoCoordinate(north, east))

    operator fun contains(point: GeoCoordinate): Boolean =
            (southwest.latitude <= point.latitude) && (point.latitude <= northeast.latitude) &&
                    contains(point.longitude)

    fun contains(latitude: Double, longitude: Double): Boolean =
            (southwest.latitude <= latitude) && (latitude <= northeast.latitude) &&
                    contains(longitude)

    /**
     * When west exceeds east, west 170 and east -170 accept 175 and -175 but reject 0.
     */
    private operator fun contains(longitude: Double): Boolean {
        if (southwest.longitude <= northeast.longitude) {
            return southwest.longitude <= longitude && longitude <= northeast.longitude
        } else {
            // The bounds cross the international date line.
            return southwest.longitude <= longitude || longitude <= northeast.longitude
        }
    }

}
