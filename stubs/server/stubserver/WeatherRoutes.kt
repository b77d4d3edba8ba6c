// Stand-in backend routes for the weather forecast (GET weather/appcontent/vorhersage_mitteldeutschland/{location}).
// {location} is a place name (matched without regard to case) or a device position "lat,lon"; a position is
// answered with the nearest place of weather/places.json within 50 km. The forecasts are the data files named
// after the places; an unknown place or a position far from all of them gives 404.
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object WeatherRoutes {
    private const val FORECASTS = "weather/appcontent/vorhersage_mitteldeutschland/"
    private const val MAX_DISTANCE_KM = 50.0

    private class Place(val name: String, val lat: Double, val lon: Double)

    fun install(backend: StubBackend) {
        backend.route("GET", "${FORECASTS}(.+)") { _, match ->
            val places = backend.file("weather/places.json")?.decodeToString()?.let { text ->
                Json.parseToJsonElement(text).jsonArray.map {
                    val place = it.jsonObject
                    Place(place.getValue("name").jsonPrimitive.content, place.getValue("lat").jsonPrimitive.double, place.getValue("lon").jsonPrimitive.double)
                }
            }.orEmpty()
            val location = match.groupValues[1].trim()
            val position = location.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
            val place = if (position != null) {
                places.minByOrNull { distanceKm(position[0], position[1], it) }
                    ?.takeIf { distanceKm(position[0], position[1], it) <= MAX_DISTANCE_KM }
            } else {
                places.firstOrNull { it.name.equals(location, ignoreCase = true) }
            }
            place?.let { backend.file(FORECASTS + it.name) }?.let { StubBackend.Response(200, it) } ?: StubBackend.Response(404, "")
        }
    }

    private fun distanceKm(lat: Double, lon: Double, place: Place): Double {
        val dLat = Math.toRadians(place.lat - lat)
        val dLon = Math.toRadians(place.lon - lon)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(place.lat)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
