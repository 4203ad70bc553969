/*
 * Serves a loopback-only HTTP endpoint that relays one upstream URL per request. serve binds the
 * socket and starts an accept thread, which hands each connection to its own daemon thread running
 * handle. stop closes the socket, and that ends the accept loop. handle reads the request line and
 * headers, builds an OkHttp request that carries any Range header, and writes back a status line,
 * a few chosen headers and the body.
 */
package app.stream

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's local HTTP proxy on 127.0.0.1:9998. `GET /?url=<encoded upstream URL>` fetches the
 * upstream URL and streams it back; a Range header is passed through both ways.
 */
class LocalVideoProxy(private val port: Int = PORT) {
    /**
     * The 60-second read timeout bounds each wait for upstream bytes while a body is being
     * relayed.
     */
    private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
    private var server: ServerSocket? = null

    /** Binds the port and answers requests on a background thread. */
    fun serve() {
        val socket = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        Thread({
            while (!socket.isClosed) {
                // After stop closes the socket, accept throws; runCatching turns that into null,
                // which ends the loop.
                val connection = runCatching { socket.accept() }.getOrNull() ?: break
                Thread({ handle(connection) }, "LocalVideoProxy-conn").apply { isDaemon = true }.start()
            }
        }, "LocalVideoProxy").apply { isDaemon = true }.start()
    }

    fun stop() {
        server?.close()
    }

    private fun handle(connection: Socket): Unit = connection.use { socket ->
        try {
            val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.ISO_8859_1))
            // The second token of the request line is the target, e.g. "/?url=..." from "GET
            // /?url=... HTTP/1.1"; with no request line, the connection closes unanswered.
            val target = reader.readLine()?.split(" ")?.getOrNull(1) ?: return
            // Header lines are read up to the blank line, and names are lowercased so the "range"
            // lookup below matches any casing.
            val headers = generateSequence { reader.readLine()?.takeIf { it.isNotEmpty() } }
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val out = socket.getOutputStream()
            val upstream = LinkUtils.parseQuery(target.substringAfter('?', ""))["url"]?.let { URLDecoder.decode(it, "UTF-8") }
            if (upstream == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return
            }
            val request = Request.Builder().url(upstream).apply { headers["range"]?.let { header("Range", it) } }.build()
            client.newCall(request).execute().use { response ->
                val head = StringBuilder("HTTP/1.1 ${response.code} ${response.message.ifEmpty { "OK" }}\r\n")
                // Only these headers are copied back, so the player sees sizes and partial-content
                // ranges as upstream sent them.
                for (name in listOf("Content-Type", "Content-Length", "Content-Range", "Accept-Ranges")) {
                    response.header(name)?.let { head.append("$name: $it\r\n") }
                }
                head.append("Connection: close\r\n\r\n")
                out.write(head.toString().toByteArray(Charsets.ISO_8859_1))
                response.body?.byteStream()?.copyTo(out)
                out.flush()
            }
        } catch (e: Exception) {
            Log.w("LocalVideoProxy", "Request failed", e)
        }
    }

    companion object {
        const val PORT = 9998

        /** The running proxy, published once it serves. */
        @Volatile
        var instance: LocalVideoProxy? = null

        /** The lock under which the one proxy is made. */
        val cache = Any()
    }
}
