/*
 * Stand-in for the app's API server (not to be had here): serves the calls of
 * com.selvenex.fenvofen.data.remote.ApiService from the secure links in stubs/data/links.json.
 * A link is bound to the first device fingerprint that opens it; play events, offline acks,
 * stream refreshes and demo requests are kept in memory.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class ApiStandIn(dataDir: File = File("stubs/data")) {
    private val links = ConcurrentHashMap<String, JsonObject>().apply {
        JsonParser.parseString(File(dataDir, "links.json").readText()).asJsonObject.entrySet().forEach { (code, entry) -> put(code, entry.asJsonObject) }
    }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()

    /** Link code to the fingerprint of the device it is bound to. */
    val bindings = ConcurrentHashMap<String, String>()
    val playEvents = CopyOnWriteArrayList<JsonObject>()
    val offlineAcks = CopyOnWriteArrayList<JsonObject>()
    val refreshes = CopyOnWriteArrayList<JsonObject>()
    val demoRequests = CopyOnWriteArrayList<JsonObject>()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): ApiStandIn {
        server.createContext("/api/") { ex ->
            val path = ex.requestURI.path.removePrefix("/api/")
            val fingerprint = ex.requestHeaders.getFirst("X-Device-Fingerprint").orEmpty()
            val body = if (ex.requestMethod == "POST") JsonParser.parseString(ex.requestBody.readBytes().decodeToString().ifEmpty { "{}" }) else null
            when {
                path == "decrypt" -> decrypt(ex, body!!.asJsonObject, fingerprint)
                path.startsWith("session/") -> session(ex, path.removePrefix("session/"), fingerprint)
                path == "refresh-streams" -> record(ex, refreshes, body!!.asJsonObject.apply { addProperty("fingerprint", fingerprint) })
                path == "offline/ack" -> record(ex, offlineAcks, body!!.asJsonObject.apply { addProperty("fingerprint", fingerprint) })
                path == "offline/play-events" -> events(ex, body!!.asJsonObject.getAsJsonArray("events"))
                path == "events" -> events(ex, body!!.asJsonArray)
                path == "demo-request" -> demoRequest(ex, body!!.asJsonObject)
                else -> json(ex, 404, error("not_found", "No such endpoint"))
            }
        }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "ApiStandIn").apply { isDaemon = true } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** The link, bound to this device on first use; an answer for the error otherwise. */
    private fun open(code: String, fingerprint: String): Pair<JsonObject?, JsonObject?> {
        val entry = links[code] ?: return null to error("link_not_found", "This link does not exist")
        if (fingerprint.isBlank()) return null to error("missing_fingerprint", "Device fingerprint required")
        val owner = bindings.putIfAbsent(code, fingerprint)
        if (owner != null && owner != fingerprint) return null to error("link_locked", "This link is locked to another device")
        return entry to null
    }

    private fun decrypt(ex: HttpExchange, request: JsonObject, fingerprint: String) {
        val code = listOf("secureLink", "hash", "link").firstNotNullOfOrNull { request.get(it)?.takeIf { e -> e.isJsonPrimitive }?.asString }.orEmpty()
        val (entry, failure) = open(code, fingerprint)
        if (entry == null) return json(ex, if (failure!!["error"].asString == "link_locked") 403 else 404, failure)
        val answer = entry.deepCopy().apply {
            addProperty("success", true)
            addProperty("linkHash", code)
            addProperty("offlineDownloaded", offlineAcks.any { it["linkHash"]?.asString == code && it["fingerprint"].asString == fingerprint })
        }
        json(ex, 200, answer)
    }

    private fun session(ex: HttpExchange, token: String, fingerprint: String) {
        val (entry, failure) = open(token, fingerprint)
        if (entry == null) return json(ex, if (failure!!["error"].asString == "link_locked") 403 else 404, failure)
        json(ex, 200, entry.getAsJsonObject("data") ?: JsonObject())
    }

    private fun record(ex: HttpExchange, into: MutableList<JsonObject>, item: JsonObject) {
        into.add(item)
        json(ex, 200, JsonObject().apply { addProperty("success", true) })
    }

    private fun events(ex: HttpExchange, events: JsonArray) {
        if (events.any { e -> listOf("linkHash", "eventType").any { e.asJsonObject[it]?.asString.isNullOrBlank() } }) {
            return json(ex, 400, error("invalid_event", "Every event needs a linkHash and an eventType"))
        }
        events.forEach { playEvents.add(it.asJsonObject) }
        json(ex, 200, JsonObject().apply {
            addProperty("success", true)
            addProperty("inserted", events.size())
        })
    }

    /** A new secure link for the Drive file; one demo per e-mail address. */
    private fun demoRequest(ex: HttpExchange, payload: JsonObject) {
        demoRequests.add(payload)
        val name = payload["name"]?.asString.orEmpty()
        val email = payload["email"]?.asString.orEmpty()
        val driveUrl = payload["youtubeUrl"]?.asString.orEmpty()
        val fileId = Regex("/d/([\\w-]+)").find(driveUrl)?.groupValues?.get(1)
        if (name.isBlank() || email.isBlank() || fileId == null) {
            return json(ex, 400, error("invalid_request", "name, email and a Drive file link are required"))
        }
        if (links.values.any { it["demoEmail"]?.asString.equals(email, ignoreCase = true) }) {
            return json(ex, 200, JsonObject().apply {
                addProperty("success", false)
                addProperty("error", "A demo link was already created for $email")
            })
        }
        val code = "FVF-DEMO-%04d".format(links.keys.count { it.startsWith("FVF-DEMO-") } + 1)
        links[code] = JsonObject().apply {
            addProperty("linkId", 1000 + links.size)
            addProperty("allowOffline", false)
            addProperty("demoEmail", email)
            add("data", JsonObject().apply {
                addProperty("title", payload["videoTitle"]?.asString ?: "Demo video")
                addProperty("source", "gdrive")
                addProperty("videoId", "gdrive:$fileId")
                addProperty("originalUrl", driveUrl)
            })
        }
        json(ex, 200, JsonObject().apply {
            addProperty("success", true)
            addProperty("secureLink", code)
            addProperty("emailSent", false)
        })
    }

    private fun error(code: String, message: String) = JsonObject().apply {
        addProperty("success", false)
        addProperty("error", code)
        addProperty("message", message)
    }

    private fun json(ex: HttpExchange, status: Int, body: JsonElement) =
        send(ex, status, "application/json", gson.toJson(body).toByteArray())
}
