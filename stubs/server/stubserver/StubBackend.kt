// Stand-in backend: a small local HTTP server in place of the app's backend, its remote config host and its media hosts.
// It serves the data files under stubs/server/data (each "{BASE}" in them becomes this server's own URL, so the
// links in them point back here), answers 404 for a path that has no file, and hands the requests that do real
// work (push subscriptions, traffic reports, ...) to the routes that the features register in Routes.kt.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StubBackend(private val dataDir: File = File(System.getProperty("stub.data", "stubs/server/data"))) : AutoCloseable {

    class Request(val method: String, val path: String, val query: Map<String, String>, val body: String)

    class Response(val status: Int, val body: ByteArray, val contentType: String = "application/json") {
        constructor(status: Int, body: String, contentType: String = "application/json") : this(status, body.toByteArray(), contentType)
    }

    private class Route(val method: String, val path: Regex, val handler: (Request, MatchResult) -> Response)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = CopyOnWriteArrayList<Route>()

    /** Every request served, in order. */
    val requests = CopyOnWriteArrayList<Request>()

    /** While false, every request fails with 503, as a backend that is down. */
    @Volatile var up = true

    val baseUrl: String = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        Routes.all.forEach { install -> install(this) }
        server.start()
    }

    fun route(method: String, path: String, handler: (Request, MatchResult) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    /** The data file for a path, with its URLs pointed at this server; null when there is none. */
    fun file(path: String): ByteArray? {
        val file = File(dataDir, path).takeIf { it.isFile && it.canonicalPath.startsWith(dataDir.canonicalPath) } ?: return null
        return if (file.extension in TEXT) file.readText().replace("{BASE}", baseUrl).toByteArray() else file.readBytes()
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/").let { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val request = Request(exchange.requestMethod, path, query, exchange.requestBody.readBytes().decodeToString())
        requests += request
        val response = when {
            !up -> Response(503, "")
            else -> routes.firstNotNullOfOrNull { route ->
                if (route.method == request.method) route.path.matchEntire(path)?.let { route.handler(request, it) } else null
            } ?: file(path)?.let { Response(200, it, contentTypeOf(path)) } ?: Response(404, "")
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) exchange.responseBody.write(response.body)
    }

    private fun contentTypeOf(path: String): String = when (File(path).extension) {
        "png" -> "image/png"
        "mp3" -> "audio/mpeg"
        "wav" -> "audio/wav"
        "html" -> "text/html"
        else -> "application/json"
    }

    override fun close() = server.stop(0)

    companion object {
        private val TEXT = setOf("json", "html", "txt", "")
    }
}
