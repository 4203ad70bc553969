/*
 * Downloads one video to a file: the extractor's first non-blank stream URL is fetched with OkHttp
 * and copied to the output file in 256 KiB chunks. Progress goes to the optional callback as a
 * percentage with a label. Cancellation is polled before extraction and after every chunk read,
 * and a cancelled, failed or empty result yields null.
 */
package app.stream

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

internal class FileDownloader(
    private val onProgress: ((Float, String) -> Unit)?,
    private val isCancelled: () -> Boolean,
    private val extractor: StreamOptions,
    private val videoUrl: String,
    private val outputFile: File,
) {

    suspend fun download(): File? {
        onProgress?.invoke(1f, "Preparing download…")
        if (isCancelled()) return null

        // Runs the blocking extraction on the IO dispatcher; collectStreams returns an
        // insertion-ordered map, so the first non-blank value in that order wins.
        val streamUrl = withContext(Dispatchers.IO) {
            extractor.collectStreams(videoUrl).values.firstOrNull { it.isNotBlank() }
        } ?: return null

        val client = OkHttpClient.Builder().apply {
                readTimeout(45L, TimeUnit.MINUTES)
                connectTimeout(60L, TimeUnit.SECONDS)
            }.build()

        val requestBuilder = okhttp3.Request.Builder()
        requestBuilder.url(streamUrl)
        requestBuilder.header("Referer", "https://www.youtube.com/")
        requestBuilder.header("Origin", "https://www.youtube.com")
        val request = requestBuilder.build()

        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            return null
        }

        val body = response.body ?: return null
        val total = body.contentLength()

        outputFile.parentFile?.mkdirs()
        body.source().inputStream().use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(256 * 1024)
                var downloaded = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    // Checked after a read but before the write, so a cancelled download deletes
                    // the partial file instead of leaving it truncated on disk.
                    if (isCancelled()) {
                        response.close()
                        outputFile.delete()
                        return null
                    }
                    output.write(buffer, 0, read)
                    downloaded += read
                    if (total > 0) {
                        // Download covers the 1..85 part of the overall progress
                        val pct = (downloaded * 85f / total).coerceIn(1f, 85f)
                        // With 500 of 1000 bytes, pct is 42.5 and the label shows 42%; the floor
                        // of 1 keeps early chunks from reporting 0.
                        onProgress?.invoke(pct, "Downloading… ${pct.toInt()}%")
                    } else {
                        // Without a known length, a fixed 40 is reported on every chunk.
                        onProgress?.invoke(40f, "Downloading…")
                    }
                }
            }
        }

        response.close()
        return outputFile
    }
}
