/*
 * Declares the app's server calls for Retrofit. Each one is a suspend function that posts or gets
 * JSON on a path relative to the base URL. Calls typed Response<...> hand back the HTTP status and
 * error body for the caller to check. offlinePlayEvents, postEvents and fetchSession return the
 * parsed body directly, so a non-2xx reply throws instead.
 */
package com.selvenex.fenvofen.data.remote

import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptRequest
import com.selvenex.fenvofen.data.model.DecryptResponse
import com.selvenex.fenvofen.data.model.DemoRequestPayload
import com.selvenex.fenvofen.data.model.DemoResponse
import com.selvenex.fenvofen.data.model.GenericResponse
import com.selvenex.fenvofen.data.model.OfflineAckRequest
import com.selvenex.fenvofen.data.model.OfflinePlayEvent
import com.selvenex.fenvofen.data.model.OfflinePlayEventsRequest
import com.selvenex.fenvofen.data.model.OfflinePlayEventsResponse
import com.selvenex.fenvofen.data.model.RefreshStreamsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The app's server. Every call but postEvents carries the device fingerprint as a header. */
interface ApiService {
    /**
     * Returns the Response wrapper so the caller can tell a refused code from a network failure.
     */
    @POST("api/decrypt")
    suspend fun decryptLink(@Body request: DecryptRequest, @Header(FINGERPRINT) fingerprint: String): Response<DecryptResponse>

    @POST("api/refresh-streams")
    suspend fun refreshStreams(@Body request: RefreshStreamsRequest, @Header(FINGERPRINT) fingerprint: String): Response<GenericResponse>

    @POST("api/offline/ack")
    suspend fun offlineAck(@Body request: OfflineAckRequest, @Header(FINGERPRINT) fingerprint: String): Response<GenericResponse>

    /**
     * Returns the body itself, so a failed HTTP status surfaces as an exception in the caller's
     * coroutine.
     */
    @POST("api/offline/play-events")
    suspend fun offlinePlayEvents(@Body request: OfflinePlayEventsRequest, @Header(FINGERPRINT) fingerprint: String): OfflinePlayEventsResponse

    /**
     * Sends a list of play events with no fingerprint header.
     */
    @POST("api/events")
    suspend fun postEvents(@Body events: List<OfflinePlayEvent>): GenericResponse

    @POST("api/demo-request")
    suspend fun submitDemoRequest(@Body payload: DemoRequestPayload, @Header(FINGERPRINT) fingerprint: String): Response<DemoResponse>

    /**
     * Retrofit puts the token into the {token} segment of the path, URL-encoded.
     */
    @GET("api/session/{token}")
    suspend fun fetchSession(@Path("token") token: String, @Header(FINGERPRINT) fingerprint: String): DecryptData

    companion object {
        const val FINGERPRINT = "X-Device-Fingerprint"
    }
}
