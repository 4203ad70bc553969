/*
 * Downloads a video link to a file, and for offline saving picks a stream, downloads it into the
 * cache and hands it to the offline store to encrypt. The two public entry points find the video's
 * id and stream map. pick chooses a stream by target quality, and store runs download and then
 * encryption. Progress reports 1–85 while downloading, then 88 and 100.
 */
package app.demo

import android.content.Context
import app.download.DownloadTarget
import app.download.OfflineItem
import app.storage.LocalStore
import app.stream.DriveLinkParser
import app.stream.LinkUtils
import app.stream.MediaSourceType
import app.stream.MediaUrlUtils
import app.stream.StreamSelector
import app.stream.VideoIdExtractor
import app.stream.FileDownloader
import app.stream.StreamOptions
import com.selvenex.fenvofen.data.model.DecryptData
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads YouTube and Google Drive videos to files, and into the offline store. */
object VideoDownloader {
    /**
     * One lazily built client serves every plain download; the 45-minute read timeout lets slow
     * streams run long.
     */
    private val client by lazy { OkHttpClient.Builder().readTimeout(45, TimeUnit.MINUTES).build() }

    /**
     * A YouTube watch page goes through [FileDownloader] (the extractor picks the stream); a Drive
     * link is read for its best stream; any other link is fetched as it is. Progress runs 1–85.
     */
    suspend fun download(url: String, outFile: File, onProgress: ((Float, String) -> Unit)?, isCancelled: () -> Boolean): File? {
        if (VideoIdExtractor.extractVideoId(url) != null) {
            return FileDownloader(onProgress, isCancelled, StreamOptions, url, outFile).download()
        }
        // For a Drive link, the best parsed stream is used, and an empty pick is caught by the
        // blank check below.
        val mediaUrl = if (MediaUrlUtils.isDriveUrl(url)) LinkUtils.pickBestLink(DriveLinkParser.parse(url)) else url
        if (mediaUrl.isBlank()) return null
        onProgress?.invoke(1f, "Preparing download…")
        client.newCall(Request.Builder().url(mediaUrl).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return null
            val total = body.contentLength()
            outFile.parentFile?.mkdirs()
            body.byteStream().use { input ->
                FileOutputStream(outFile).use { output ->
                    val buffer = ByteArray(256 * 1024)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        // Checked after each read; a cancelled download deletes its partial file
                        // and returns null.
                        if (isCancelled()) {
                            outFile.delete()
                            return null
                        }
                        output.write(buffer, 0, read)
                        done += read
                        // Example: 50 MB done of 100 MB gives 42.5. An unknown length (-1) holds
                        // progress at 40.
                        val pct = if (total > 0) (done * 85f / total).coerceIn(1f, 85f) else 40f
                        onProgress?.invoke(pct, "Downloading… ${pct.toInt()}%")
                    }
                }
            }
        }
        return outFile
    }

    suspend fun downloadYoutube(
        context: Context, decryptData: DecryptData, linkHash: String, token: String, deviceFingerprint: String,
        preferredTarget: DownloadTarget, streamResolver: StreamOptions, offlineStore: LocalStore, onProgress: (Float, String) -> Unit,
    ): Result<Unit> {
        // The id comes from the data's YouTube id first, else from its video URL; if neither gives
        // one, the result is a failure.
        val videoId = decryptData.effectiveYoutubeVideoId ?: VideoIdExtractor.extractVideoId(decryptData.effectiveVideoUrl.orEmpty())
            ?: return Result.failure(Exception("No YouTube video id"))
        val options = streamResolver.getDownloadOptions("https://www.youtube.com/watch?v=$videoId")
        return store(context, decryptData, videoId, pick(options, preferredTarget), linkHash, deviceFingerprint, offlineStore, onProgress)
    }

    suspend fun downloadGdrive(
        context: Context, decryptData: DecryptData, linkHash: String, token: String, deviceFingerprint: String,
        preferredTarget: DownloadTarget, streamResolver: Any, offlineStore: LocalStore, onProgress: (Float, String) -> Unit,
    ): Result<Unit> {
        // Only the file id of the parsed pair is used. Stored stream links are preferred, and the
        // Drive page is parsed only when there are none.
        val (_, fileId) = MediaUrlUtils.parseMediaId(decryptData.effectiveYoutubeVideoId ?: decryptData.effectiveVideoUrl.orEmpty())
        val viewUrl = MediaUrlUtils.buildDriveViewUrl(MediaSourceType.GDRIVE, fileId, decryptData.effectiveVideoUrl)
        val links = decryptData.effectiveStreamLinks.ifEmpty { DriveLinkParser.parse(viewUrl) }
        return store(context, decryptData, "gdrive:$fileId", pick(links, preferredTarget), linkHash, deviceFingerprint, offlineStore, onProgress)
    }

    private fun pick(links: Map<String, String>, target: DownloadTarget): String? {
        // Keys containing kbps are dropped. The rest are sorted, highest first, by
        // StreamSelector.parseFirstNumber of their key, so BEST takes the first entry and SMALLEST
        // the last.
        val video = links.filterKeys { !it.contains("kbps", ignoreCase = true) }.entries
            .sortedByDescending { StreamSelector.parseFirstNumber(it.key) }
        // An empty list gives null, which store turns into a failure.
        return (if (target == DownloadTarget.BEST) video.firstOrNull() else video.lastOrNull())?.value
    }

    private suspend fun store(
        context: Context, data: DecryptData, videoId: String, url: String?, linkHash: String, fingerprint: String,
        offlineStore: LocalStore, onProgress: (Float, String) -> Unit,
    ): Result<Unit> {
        if (url.isNullOrBlank()) return Result.failure(Exception("No downloadable stream"))
        // Each download gets a new file, named by the current time, in the cache's offline-dl
        // folder.
        val file = File(File(context.cacheDir, "offline-dl").apply { mkdirs() }, "dl-${System.currentTimeMillis()}.mp4")
        // The cancel check always answers false, so this download runs until it ends or fails.
        download(url, file, onProgress) { false } ?: return Result.failure(Exception("Failed to download video"))
        // Download progress stops at 85 at most, then moves to 88 for encryption and 100 once
        // stored.
        onProgress(88f, "Encrypting…")
        offlineStore.encryptAndStore(file.absolutePath, OfflineItem(linkHash, null, data.effectiveTitle, videoId, url), fingerprint)
        onProgress(100f, "Complete")
        return Result.success(Unit)
    }
}
