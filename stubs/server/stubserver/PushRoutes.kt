// Stand-in push server: registers device tokens and keeps each token's subscriptions, as the app's push backend does
// (pushnotification/tokens/store, pushnotification/subscriptions/getAll|store|inactivate|remove). Errors answer 400
// with {"result":false,"errorCode":...} in the codes of ApiPushResponse.PushApiError. Push messages
// (appcontent/pushmsg/{id}) are data files.
package stubserver

object PushRoutes {
    private const val APP_NAME = "MDRjump"
    private val NOTIFICATION_TYPES = setOf("GCM", "APNS")
    private val CONTENT_TYPES = setOf("Eil-News")

    private class Subscription(val contentType: String, val contentId: String, var active: Boolean)

    fun install(backend: StubBackend) {
        // token -> its subscriptions, in the order they were made; every route works under its lock
        val tokens = HashMap<String, MutableList<Subscription>>()

        backend.route("POST", "pushnotification/tokens/store") { req, _ ->
            val q = req.query
            val token = q["token"]
            synchronized(tokens) {
                when {
                    token.isNullOrEmpty() -> error(1000)
                    q["notificationType"].isNullOrEmpty() -> error(2000)
                    q["notificationType"] !in NOTIFICATION_TYPES -> error(2001)
                    q["appName"].isNullOrEmpty() -> error(3000)
                    q["appName"] != APP_NAME -> error(3001)
                    q["userAgent"].isNullOrEmpty() -> error(4000)
                    else -> {
                        // a renewed token takes over the subscriptions of the one it replaces
                        val moved = q["previousToken"]?.let { tokens.remove(it) }.orEmpty()
                        tokens.getOrPut(token) { mutableListOf() } += moved
                        ok()
                    }
                }
            }
        }

        backend.route("GET", "pushnotification/subscriptions/getAll") { req, _ ->
            synchronized(tokens) {
                checkTokenAndApp(req, tokens) ?: run {
                    val list = tokens.getValue(req.query.getValue("token")).joinToString(",") {
                        """{"appName":"$APP_NAME","contentType":${json(it.contentType)},"contentId":${json(it.contentId)},"active":${it.active}}"""
                    }
                    StubBackend.Response(200, """{"result":true,"subscriptions":[$list]}""")
                }
            }
        }

        backend.route("POST", "pushnotification/subscriptions/(store|inactivate|remove)") { req, match ->
            val type = req.query["contentType"]
            val id = req.query["contentId"]
            synchronized(tokens) {
                checkTokenAndApp(req, tokens) ?: when {
                    type.isNullOrEmpty() -> error(5000)
                    type !in CONTENT_TYPES -> error(5001)
                    id == null -> error(5000)
                    else -> {
                        val subscriptions = tokens.getValue(req.query.getValue("token"))
                        val existing = subscriptions.find { it.contentType == type && it.contentId == id }
                        when {
                            match.groupValues[1] == "store" -> ok().also {
                                if (existing != null) existing.active = true else subscriptions += Subscription(type, id, true)
                            }
                            existing == null -> error(5105)
                            match.groupValues[1] == "inactivate" -> ok().also { existing.active = false }
                            else -> ok().also { subscriptions.remove(existing) }
                        }
                    }
                }
            }
        }
    }

    /** The error for a request without a known token or with another app's name; null when both are right. */
    private fun checkTokenAndApp(req: StubBackend.Request, tokens: Map<String, *>): StubBackend.Response? = when {
        req.query["token"].isNullOrEmpty() -> error(1000)
        req.query["token"] !in tokens -> error(1005)
        req.query["appName"].isNullOrEmpty() -> error(3000)
        req.query["appName"] != APP_NAME -> error(3001)
        else -> null
    }

    private fun ok() = StubBackend.Response(200, """{"result":true}""")

    private fun error(code: Int) = StubBackend.Response(400, """{"result":false,"errorCode":$code}""")

    private fun json(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}
