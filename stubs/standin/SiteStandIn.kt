/*
 * Stand-in for YouTube and Google Drive (not reachable here): one HTTP server on loopback that
 * serves watch pages and Drive view pages for the ids in stubs/data/sites.json, and the media files
 * of stubs/data/media with Range support. The app reaches it through the setting
 * "fenvofen.sites.baseUrl" (app.network.SiteOverride).
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class SiteStandIn(private val dataDir: File = File("stubs/data")) {
    private val sites = JsonParser.parseString(File(dataDir, "sites.json").readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** While set, the app's downloads (its OkHttp media requests) wait, as on a stalled network. */
    @Volatile
    var holdDownloads = false

    fun start(): SiteStandIn {
        server.createContext("/watch") { ex -> watchPage(ex) }
        server.createContext("/file/d/") { ex -> drivePage(ex) }
        server.createContext("/drive/folders/") { ex -> send(ex, 200, "text/html", "<html><title>Folder</title></html>".toByteArray()) }
        server.createContext("/videoplayback/") { ex -> media(ex) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "SiteStandIn").apply { isDaemon = true } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun mediaUrl(name: String, id: String) =
        "$baseUrl/videoplayback/$name?id=$id&expire=${System.currentTimeMillis() / 1000 + 6 * 3600}"

    private fun watchPage(ex: HttpExchange) {
        val id = ex.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("v=") }?.substring(2)
        val video = id?.let { sites.getAsJsonObject("youtube").getAsJsonObject(it) }
            ?: return send(ex, 404, "text/html", "<html>Video unavailable</html>".toByteArray())
        if (video.has("status")) return send(ex, video["status"].asInt, "text/html", "<html>Too many requests</html>".toByteArray())
        fun formats(key: String) = JsonArray().apply {
            video.getAsJsonArray(key).forEach { f ->
                add(f.asJsonObject.deepCopy().apply { addProperty("url", mediaUrl(remove("media").asString, id)) })
            }
        }
        val player = JsonObject().apply {
            add("videoDetails", JsonObject().apply {
                addProperty("videoId", id)
                addProperty("title", video["title"].asString)
                addProperty("lengthSeconds", video["lengthSeconds"].asString)
            })
            add("streamingData", JsonObject().apply {
                add("formats", formats("formats"))
                add("adaptiveFormats", formats("adaptiveFormats"))
            })
        }
        send(ex, 200, "text/html", "<html><script>var ytInitialPlayerResponse = $player;</script></html>".toByteArray())
    }

    private fun drivePage(ex: HttpExchange) {
        val id = ex.requestURI.path.removePrefix("/file/d/").substringBefore('/')
        val file = sites.getAsJsonObject("drive").getAsJsonObject(id)
            ?: return send(ex, 404, "text/html", "<html>Not found</html>".toByteArray())
        if (!file["shared"].asBoolean) {
            return send(ex, 200, "text/html", "<html><title>Sign in</title>You need access</html>".toByteArray())
        }
        val map = file.getAsJsonObject("streams").entrySet().joinToString(",") { (itag, media) -> "$itag|${mediaUrl(media.asString, id)}" }
        val gson = Gson()
        val page = "<html><title>${file["title"].asString}</title><script>var config = {\"title\":${gson.toJson(file["title"].asString)}," +
            "\"length_seconds\":\"${file["lengthSeconds"].asLong}\",\"fmt_stream_map\":${gson.toJson(map)}};</script></html>"
        send(ex, 200, "text/html", page.toByteArray())
    }

    private fun media(ex: HttpExchange) {
        while (holdDownloads && ex.requestHeaders.getFirst("User-Agent").orEmpty().startsWith("okhttp")) Thread.sleep(20)
        val file = File(File(dataDir, "media"), ex.requestURI.path.substringAfterLast('/'))
        if (!file.isFile) return send(ex, 404, "text/plain", ByteArray(0))
        val bytes = file.readBytes()
        val type = if (file.name.endsWith(".m4a")) "audio/mp4" else "video/mp4"
        ex.responseHeaders.add("Accept-Ranges", "bytes")
        val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")
        if (range == null) return send(ex, 200, type, bytes)
        // This stub serves a suffix range such as bytes=-500 from byte 0, since the empty start
        // becomes 0 and the end becomes 500. HTTP reads that range as the last 500 bytes.
        val start = range.substringBefore('-').toIntOrNull() ?: 0
        val end = (range.substringAfter('-').toIntOrNull() ?: (bytes.size - 1)).coerceAtMost(bytes.size - 1)
        if (start > end) {
            ex.responseHeaders.add("Content-Range", "bytes */${bytes.size}")
            return send(ex, 416, type, ByteArray(0))
        }
        ex.responseHeaders.add("Content-Range", "bytes $start-$end/${bytes.size}")
        send(ex, 206, type, bytes.copyOfRange(start, end + 1))
    }
}

internal fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
    ex.responseHeaders.add("Content-Type", type)
    if (ex.requestMethod == "HEAD") {
        ex.sendResponseHeaders(status, -1)
    } else {
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
    ex.close()
}
