package app.network

import com.selvenex.fenvofen.data.remote.ApiService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app's server. Its address is the setting (system property)
 * "fenvofen.api.baseUrl"; tests and the start command point it at the stand-in in stubs/.
 */
object ApiClient {
    const val BASE_URL_SETTING = "fenvofen.api.baseUrl"
    private const val DEFAULT_BASE_URL = "https://api.fenvofen.com/"

    /**
     * The setting is read once, on first use, so it must be set before the first request.
     */
    val apiService: ApiService by lazy {
        // Allows 30 s to connect and 60 s between reads.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // Retrofit requires the base URL to end in a slash, or build throws.
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_SETTING) ?: DEFAULT_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
