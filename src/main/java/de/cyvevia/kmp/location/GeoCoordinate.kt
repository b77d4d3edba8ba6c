/*
 * Holds a latitude and longitude in degrees and computes ellipsoidal distance and bearings between
 * points. Both distanceBetween and distanceTo call the same companion routine, which writes into a
 * per-instance mutable cache object; the public methods then read their answers out of it. Calls
 * on one instance therefore share and overwrite the same cache fields.
 */
package de.cyvevia.kmp.location

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

data class GeoCoordinate(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0
) {
    /**
     * Created on first use; each computation overwrites all seven fields, so they hold the results
     * of the latest call on this instance.
     */
    private val cache: BearingDistanceCache by lazy {
        BearingDistanceCache(0.0, 0.0, 0.0, 0.0, 0f, 0f, 0f)
    }

    /**
     * Rounds each part to four decimals with rint, e.g. 1.23456 gives rint(12345.6) = 12346, then
     * 1.2346, and joins the two as "lat,lon".
     */
    fun toRoundedString(): String {
        val x = Math.rint(latitude * 10000.0).div(10000.0).toString().replace(',', '.')
        val y = Math.rint(longitude * 10000.0).div(10000.0).toString().replace(',', '.')
        return "$x,$y"
    }

    /**
     * Ignores this instance's coordinates and fills as many slots as results has: distance in
     * meters, then initial and final bearing in degrees; slots past index 2 are left untouched.
     */
    fun distanceBetween(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double, results: FloatArray?) {
        if (results == null || results.isEmpty()) {
            throw IllegalArgumentException("results is null or has length < 1")
        }
        computeDistanceAndBearing(startLatitude, startLongitude, endLatitude, endLongitude, cache)
        results[0] = cache.distance
        if (results.size > 1) {
            results[1] = cache.initialBearing
            if (results.size > 2) {
                results[2] = cache.finalBearing
            }
        }
    }

    /**
     * Recomputes whenever the cached coordinates differ from these, then returns the distance in
     * meters from the cache.
     */
    fun distanceTo(dest: GeoCoordinate): Float {
        // See if we already have the result
        if (latitude != cache.lat1 || longitude != cache.lon1 ||
                dest.latitude != cache.lat2 || dest.longitude != cache.lon2) {
            computeDistanceAndBearing(latitude, longitude, dest.latitude, dest.longitude, cache)
        }
        return cache.distance
    }

    private data class BearingDistanceCache(
            var lat1: Double = 0.0, var lon1: Double = 0.0,
            var lat2: Double = 0.0, var lon2: Double = 0.0,
            var distance: Float = 0f, var initialBearing: Float = 0f,
            var finalBearing: Float = 0f
    )

    companion object {
        /**
         * Caps the refinement loop, so a series that never meets the tolerance still ends.
         */
        private const val MAXITERS = 20

        // Vincenty's inverse formula on the WGS-84 ellipsoid
        private fun computeDistanceAndBearing(latitude: Double, longitude: Double, destLatitude: Double, destLongitude: Double, results: BearingDistanceCache) {
            val lat1Rad = latitude * PI / 180
            val lat2Rad = destLatitude * PI / 180
            val lon1Rad = longitude * PI / 180
            val lon2Rad = destLongitude * PI / 180

            // Semi-major and semi-minor axes in meters; f, the flattening derived from them, is
            // about 1/298.257.
            val a = 6378137.0
            val b = 6356752.3142
            val f = (a - b) / a // WGS-84 ellipsiod
            val l = lon2Rad - lon1Rad
            // Reduced latitudes on the auxiliary sphere, found by scaling the tangent of each
            // latitude by 1 - f.
            val u1 = atan((1.0 - f) * tan(lat1Rad))
            val u2 = atan((1.0 - f) * tan(lat2Rad))
            val cosU1 = cos(u1)
            val cosU2 = cos(u2)
            val sinU1 = sin(u1)
            val sinU2 = sin(u2)
            val cosU1cosU2 = cosU1 * cosU2
            val sinU1sinU2 = sinU1 * sinU2
            var sigma: Double
            var deltaSigma: Double
            var A: Double
            var lambda = l // initial guess
            var cosSqAlpha: Double
            var cos2SM: Double
            var cosSigma: Double
            var sinSigma: Double
            var cosLambda: Double
            var sinLambda: Double
            var iters = 0
            do {
                cosLambda = cos(lambda)
                sinLambda = sin(lambda)
                val t1 = cosU2 * sinLambda
                val t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda
                val sinSqSigma = t1 * t1 + t2 * t2 // (14)
                sinSigma = sqrt(sinSqSigma)
                cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda // (15)
                sigma = atan2(sinSigma, cosSigma) // (16)
                // sinSigma is 0 when both points coincide: identical input gives t1 = t2 = 0, so
                // sigma = 0 and the distance is 0. The guard avoids dividing by it.
                val sinAlpha = if (sinSigma == 0.0) 0.0 else cosU1cosU2 * sinLambda / sinSigma // (17)
                cosSqAlpha = 1.0 - sinAlpha * sinAlpha
                // cosSqAlpha is 0 when the geodesic runs along the equator, so the term is set to
                // 0 instead of dividing by it.
                cos2SM = if (cosSqAlpha == 0.0)
                    0.0
                else
                    cosSigma - 2.0 * sinU1sinU2 / cosSqAlpha // (18)

                val uSquared = cosSqAlpha * (a * a - b * b) / (b * b)
                A = (1.0
                        + uSquared / 16384.0 * (4096.0 + uSquared * (-768.0 + uSquared * (320.0 - 175.0 * uSquared))))
                val B = uSquared / 1024.0 * (256.0 + uSquared * (-128.0 + uSquared * (74.0 - 47.0 * uSquared)))
                val C = f / 16.0 * cosSqAlpha * (4.0 + f * (4.0 - 3.0 * cosSqAlpha)) // (10)
                val cos2SMSq = cos2SM * cos2SM
                deltaSigma = B * sinSigma * (cos2SM + B / 4.0 * (cosSigma * (-1.0 + 2.0 * cos2SMSq)
                        - B / 6.0 * cos2SM * (-3.0 + 4.0 * sinSigma * sinSigma) * (-3.0 + 4.0 * cos2SMSq)))

                val lambdaOrig = lambda
                lambda = l + (1.0 - C) * f * sinAlpha * (sigma + C * sinSigma
                        * (cos2SM + C * cosSigma * (-1.0 + 2.0 * cos2SM * cos2SM))) // (11)

                // Stops once the relative change drops below 1e-12; otherwise the last estimate is
                // used after MAXITERS passes.
                if (abs((lambda - lambdaOrig) / lambda) < 1e-12) {
                    break
                }
                iters++
            } while (iters < MAXITERS)

            // Geodesic length in meters, narrowed to Float for the results.
            val distance = (b * A * (sigma - deltaSigma)).toFloat()
            results.distance = distance

            val sinU2cosU1 = sinU2 * cosU1
            val sinU1cosU2cosL = sinU1 * cosU2 * cosLambda

            // atan2 yields radians in -PI..PI, so after conversion both bearings lie between -180
            // and 180 degrees.
            val initialBearingVal = atan2(sinLambda * cosU2,
                    sinU2cosU1 - sinU1cosU2cosL)
            val finalBearingVal = atan2(sinLambda * cosU1,
                    -sinU1 * cosU2 + sinU2cosU1 * cosLambda)
            results.initialBearing = initialBearingVal.toFloat() * (180.0 / PI).toFloat()
            results.finalBearing = finalBearingVal.toFloat() * (180.0 / PI).toFloat()
            results.lat1 = lat1Rad
            results.lat2 = lat2Rad
            results.lon1 = lon1Rad
            results.lon2 = lon2Rad
        }
    }
}
