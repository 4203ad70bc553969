/*
 * Sends the link hash, the device info and the stored fingerprint to the server, and wraps the
 * reply in a Result, passing any resolved data through the caller's resolve step.
 */
package app.demo

import app.network.ApiClient
import app.storage.LocalStore
import app.stream.StreamResolver
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptRequest

/** Asks the server for a link's video by its hash and resolves its streams on this device. */
object LinkInfoFetcher {
    suspend fun fetch(linkHash: String, resolver: StreamResolver, resolve: (DecryptData) -> DecryptData?): Result<DecryptData?> =
        try {
            val response = ApiClient.apiService.decryptLink(
                DecryptRequest(hash = linkHash, deviceInfo = resolver.getDeviceInfo()),
                LocalStore(resolver.context).getDeviceFingerprint(),
            )
            val body = response.body()
            // A bad status, a missing body or a false success flag all fail; the message falls
            // back from error, to message, to the status code.
            if (!response.isSuccessful || body == null || !body.success) {
                Result.failure(Exception(body?.error ?: body?.message ?: "Server error ${response.code()}"))
            } else {
                Result.success(body.resolvedDecryptData()?.let(resolve))
            }
        } catch (e: Exception) {
            // Network and parsing errors come back as failures instead of being thrown.
            Result.failure(e)
        }
}
