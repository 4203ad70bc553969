package app.storage

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.download.OfflineItem
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.gson.Gson
import crypto.aead.AeadRegistration
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID

/**
 * The device's own store: its fingerprint, and the videos saved for offline viewing. A saved
 * video is encrypted with Tink AES-256-GCM in 1 MiB chunks (the AEAD registered by crypto/aead),
 * bound to the device fingerprint, so the copy plays only on the device that saved it.
 */
class LocalStore(context: Context) {
    /**
     * The application context is held so the store does not keep an Activity; the given context is
     * used only when it has none.
     */
    private val appContext = context.applicationContext ?: context
    private val prefs = appContext.getSharedPreferences("fenvofen_store", Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * This is a getter, so the directory is made again on each use if it was removed.
     */
    private val offlineDir get() = File(appContext.filesDir, "offline").apply { mkdirs() }

    /**
     * Lazy: the key managers register, and the keyset is loaded from the "offline_keyset"
     * preference or made there, only on the first encrypt or decrypt.
     */
    private val aead: Aead by lazy {
        AeadRegistration.registerKeyManagers()
        AndroidKeysetManager.Builder()
            .withSharedPref(appContext, "offline_keyset", "fenvofen_keys")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
    }

    /** A stable id of this install on this device. */
    fun getDeviceFingerprint(): String {
        // The install id is made once and kept. Clearing the app's data gives a new one, and so a
        // new fingerprint.
        val installId = prefs.getString("install_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("install_id", it).apply() }
        val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        // A change in any part, for example Build.FINGERPRINT after a system update, changes the
        // hash. Items saved under the old hash then no longer match.
        val raw = listOf(installId, androidId, Build.MANUFACTURER, Build.MODEL, Build.FINGERPRINT).joinToString("|")
        // The result is 64 lowercase hex characters: 32 bytes, two characters each.
        return MessageDigest.getInstance("SHA-256").digest(raw.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Locks a secure link to a device id, on this device. */
    fun bind(linkHash: String, deviceId: String) {
        prefs.edit().putString("bound_$linkHash", deviceId).apply()
    }

    /** The two texts the player's watermark shows for this device: its short id, and its model. */
    fun currentFingerprint(): Pair<String, String> =
        "DEVICE ${getDeviceFingerprint().take(12).uppercase()}" to "${Build.MANUFACTURER} ${Build.MODEL}".trim()

    /**
     * All items are one JSON list in preferences. With nothing saved, the "[]" default gives an
     * empty list.
     */
    fun allItems(): List<OfflineItem> =
        gson.fromJson<List<OfflineItem>>(prefs.getString("offline_items", "[]"), object : TypeToken<List<OfflineItem>>() {}.type)

    /** The item saved by this device under its link hash or its video id. */
    fun getOfflineItem(key: String, fingerprint: String): OfflineItem? =
        allItems().firstOrNull { (it.linkHash == key || it.key == key) && it.fingerprint == fingerprint }

    /** The encrypted copy. */
    fun getOfflineFile(linkHash: String): File = File(offlineDir, "${name(linkHash)}.enc")

    /** A decrypted copy to play, made in the cache from the encrypted one. */
    fun getOfflineFile(key: String, fingerprint: String): File {
        // The record must match the fingerprint as well as the key; otherwise this throws.
        val item = getOfflineItem(key, fingerprint) ?: throw IllegalStateException("Offline video not found")
        // Each play writes to the same cache name, replacing the previous plain copy.
        val out = File(File(appContext.cacheDir, "offline-play").apply { mkdirs() }, "${name(item.linkHash)}.mp4")
        DataInputStream(getOfflineFile(item.linkHash).inputStream().buffered()).use { input ->
            out.outputStream().buffered().use { output ->
                while (input.available() > 0) {
                    // Each chunk is a 4-byte big-endian length followed by that many sealed bytes,
                    // as encryptAndStore writes them.
                    val chunk = ByteArray(input.readInt()).also { input.readFully(it) }
                    // The fingerprint is the associated data. Any other fingerprint makes decrypt
                    // throw, so only the one the copy was saved under opens it.
                    output.write(aead.decrypt(chunk, fingerprint.toByteArray()))
                }
            }
        }
        return out
    }

    /** Encrypts the file at [path] into the store, deletes the plain file and records the item. */
    fun encryptAndStore(path: String, item: OfflineItem, fingerprint: String) {
        val plain = File(path)
        val target = getOfflineFile(item.linkHash)
        DataOutputStream(target.outputStream().buffered()).use { output ->
            plain.inputStream().buffered().use { input ->
                val buffer = ByteArray(CHUNK)
                while (true) {
                    // readNBytes fills the buffer unless the end comes first, so every chunk but
                    // the last is exactly CHUNK bytes; at the end it returns 0.
                    val read = input.readNBytes(buffer, 0, CHUNK)
                    if (read <= 0) break
                    // copyOf(read) trims the short last chunk, so leftover bytes from the previous
                    // chunk are not sealed.
                    val sealed = aead.encrypt(buffer.copyOf(read), fingerprint.toByteArray())
                    output.writeInt(sealed.size)
                    output.write(sealed)
                }
            }
        }
        // The plain file's length is read before the delete below, after which it would be 0.
        val stored = item.copy(size = plain.length(), date = Instant.now().toString(), fingerprint = fingerprint)
        plain.delete()
        // Any older record with the same link hash is replaced, whatever its fingerprint.
        save(allItems().filterNot { it.linkHash == item.linkHash } + stored)
    }

    fun deleteOffline(linkHash: String, fingerprint: String) {
        getOfflineFile(linkHash).delete()
        // The file is named by link hash alone and goes for every fingerprint; only this
        // fingerprint's record is removed.
        save(allItems().filterNot { it.linkHash == linkHash && it.fingerprint == fingerprint })
    }

    private fun save(items: List<OfflineItem>) {
        prefs.edit().putString("offline_items", gson.toJson(items)).apply()
    }

    /**
     * Anything but letters, digits, underscore and hyphen becomes "_", so "a/b+c" gives "a_b_c"
     * and no path separator survives.
     */
    private fun name(linkHash: String) = linkHash.replace(Regex("[^\\w-]"), "_")

    private companion object {
        // 1 MiB, 1,048,576 plain bytes per chunk.
        const val CHUNK = 1 shl 20
    }
}
