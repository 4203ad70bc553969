package app.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting (system property) "fenvofen.sites.baseUrl" sends the app's requests for YouTube and
 * Google Drive pages to another server, same path and query; unset, requests go where they say.
 */
object SiteOverride : Interceptor {
    const val SETTING = "fenvofen.sites.baseUrl"
    private val hosts = setOf("www.youtube.com", "youtube.com", "m.youtube.com", "drive.google.com", "docs.google.com")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The setting is read on every request, so it can change at run time. A malformed value
        // makes toHttpUrl throw.
        val base = System.getProperty(SETTING)?.toHttpUrl()
        // Hosts must match exactly, so other subdomains such as music.youtube.com pass through
        // unchanged.
        if (base == null || request.url.host !in hosts) return chain.proceed(request)
        // Only the scheme, host and port change. The path, query and headers are kept.
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
