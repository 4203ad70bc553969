/*
 * Adapts the NewPipe extractor's Downloader contract to OkHttp. Each extractor request is rebuilt
 * as an OkHttp request carrying all its header values and sent through a client that has the
 * SiteOverride interceptor. The reply becomes an extractor Response with the whole body read as
 * text, and a 429 status becomes a ReCaptchaException instead.
 */
package app.stream

import app.network.SiteOverride
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException

internal class HttpDownloader : Downloader() {

    companion object {
        /**
         * A single shared instance, created on the first access of the lazy.
         */
        internal val lazyInstance: Lazy<HttpDownloader> = lazy { HttpDownloader() }
    }

    private val client = OkHttpClient.Builder().apply {
            readTimeout(30L, TimeUnit.SECONDS)
            connectTimeout(30L, TimeUnit.SECONDS)
            addInterceptor(SiteOverride)
        }.build()

    override fun execute(request: Request): Response {
        val builder = okhttp3.Request.Builder()
        builder.url(request.url())
        // Each header name may carry several values; addHeader keeps all of them rather than
        // replacing earlier ones.
        request.headers()?.forEach { (name, values) ->
            values.forEach { builder.addHeader(name, it) }
        }
        val body = request.dataToSend()?.let { bytes ->
            // Body spans the whole byte array, without a content type
            okhttp3.internal.checkOffsetAndCount(bytes.size.toLong(), 0L, bytes.size.toLong())
            bytes.toRequestBody(null, 0, bytes.size)
        }
        builder.method(request.httpMethod(), body)
        val response = client.newCall(builder.build()).execute()
        if (response.code == 429) {
            response.close()
            throw ReCaptchaException("reCaptcha challenge requested", request.url())
        }
        return Response(
            response.code,
            response.message,
            response.headers.toMultimap(),
            response.body?.string().orEmpty(),
            response.request.url.toString(),
        )
    }
}
