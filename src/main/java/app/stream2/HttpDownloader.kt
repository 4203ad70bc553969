package app.stream2

import C2.B_2
import C2.E
import C2.y_2
import C2.z_2
import T2.VolumeIcons
import java.util.concurrent.TimeUnit
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException

internal class HttpDownloader : Downloader() {

    companion object {
        internal val lazyInstance: Lazy<HttpDownloader> = VolumeIcons.createLazy { HttpDownloader() }
    }

    private val client = z_2(
        y_2().apply {
            b(30L, TimeUnit.SECONDS)
            a(30L, TimeUnit.SECONDS)
        }
    )

    override fun execute(request: Request): Response {
        val b = B_2()
        b.p(request.url())
        // Each header value is added separately, so a name with several values yields several
        // header lines.
        request.headers()?.forEach { (name, values) ->
            values.forEach { b.a(name, it) }
        }
        // With no data to send the body stays null, which suits GET and HEAD requests.
        val body = request.dataToSend()?.let { bytes ->
            // Body spans the whole byte array, without a content type
            D2.b_2.c(bytes.size.toLong(), 0L, bytes.size.toLong())
            E(null, bytes.size, bytes, 0)
        }
        b.k(request.httpMethod(), body)
        val response = client.a(b.c()).f()
        // A 429 status is surfaced as a ReCaptchaException so the extractor treats rate limiting
        // as a challenge; the response is closed first because it is not returned.
        if (response.d == 429) {
            response.close()
            throw ReCaptchaException("reCaptcha challenge requested", request.url())
        }
        return Response(
            response.d,
            response.c,
            response.i.i(),
            response.j?.f().orEmpty(),
            response.a.a.i,
        )
    }
}
