// Stand-in backend routes for traffic: the report form's POST traffic/report checks the signature the app computes
// (SHA-1 of "lat;lon" + the shared secret), keeps the report, and traffic/messages serves the stored messages
// (data file traffic/messages) plus the reports received, filtered by the requested types ("t").
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

object TrafficRoutes {
    /** The secret the app is built with (TrafficModule's apiSecret). */
    const val SECRET = "YOUR_TRAFFIC_SECRET"

    fun install(backend: StubBackend) {
        val received = CopyOnWriteArrayList<JsonObject>()

        backend.route("GET", "traffic/messages") { req, _ ->
            val file = backend.file("traffic/messages") ?: return@route StubBackend.Response(404, "")
            val messages = Json.parseToJsonElement(file.decodeToString()).jsonObject
            val types = req.query["t"].orEmpty().split(',').filter { it.isNotEmpty() }.toSet()
            val features = (messages["features"] as JsonArray + received).filter {
                it.jsonObject["properties"]?.jsonObject?.get("type")?.jsonPrimitive?.content in types
            }
            StubBackend.Response(200, JsonObject(messages + ("features" to JsonArray(features))).toString())
        }

        backend.route("POST", "traffic/report") { req, _ ->
            val report = Json.parseToJsonElement(req.body).jsonObject
            fun field(name: String) = report[name]?.jsonPrimitive?.content.orEmpty()
            val lat = report["lat"]?.jsonPrimitive?.int ?: 0
            val lon = report["lon"]?.jsonPrimitive?.int ?: 0
            if (field("secret") != sha1Hex("$lat;$lon$SECRET")) {
                return@route StubBackend.Response(200, """{"result":false,"text":"invalid secret"}""")
            }
            val id = "report-${received.size + 1}"
            received += buildJsonObject {
                put("id", id)
                put("type", "Feature")
                putJsonObject("geometry") {
                    put("type", "GeometryCollection")
                    putJsonArray("geometries") {
                        add(buildJsonObject {
                            put("type", "Point")
                            putJsonArray("coordinates") { add(JsonPrimitive(lon / 1e5)); add(JsonPrimitive(lat / 1e5)) }
                        })
                    }
                }
                putJsonObject("properties") {
                    put("type", field("types"))
                    if (field("types") == "TST") put("subtype", "trafficJam")
                    put("MES0", "Hörermeldung")
                    put("MES2", field("text"))
                }
            }
            StubBackend.Response(200, buildJsonObject {
                put("result", true)
                put("text", "ok")
                putJsonObject("data") {
                    listOf("text", "telephone", "reporter", "direction", "secret").forEach { put(it, field(it)) }
                    put("TTY", field("types"))
                    put("NUM", id)
                    putJsonArray("coordinates") { add(JsonPrimitive("$lat")); add(JsonPrimitive("$lon")) }
                }
            }.toString())
        }
    }

    fun sha1Hex(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
