/*
 * Sets up process-wide services when the application starts, unless the lazily computed root check
 * reports a rooted device, in which case onCreate returns early. Otherwise it initializes the
 * NewPipe extractor with the shared HTTP downloader, then creates and serves one shared
 * LocalVideoProxy.
 */
package com.selvenex.fenvofen

import android.app.Application
import android.util.Log
import app.stream.LocalVideoProxy
import app.stream.HttpDownloader
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.localization.Localization

class FenvoFenApp : Application() {

    /**
     * Computed on first read and cached, so every later read returns the same result.
     */
    val isRooted: Boolean by lazy {
        RootDetection.detect(this)
    }

    override fun onCreate() {
        super.onCreate()

        if (isRooted) {
            Log.w("FenvoFenApp", "Root detected — skipping app initialization")
            return
        }

        try {
            NewPipe.init(
                HttpDownloader.lazyInstance.value,
                Localization.DEFAULT
            )

            Log.d("FenvoFenApp", "NewPipe extractor initialized successfully")

            // Start the shared local proxy only once (double-checked locking).
            if (LocalVideoProxy.instance == null) {
                synchronized(LocalVideoProxy.cache) {
                    if (LocalVideoProxy.instance == null) {
                        val proxy = LocalVideoProxy()
                        proxy.serve()
                        Log.i("LocalVideoProxy", "Started on 127.0.0.1:9998")
                        LocalVideoProxy.instance = proxy
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from extractor setup or proxy startup is only logged, so the app keeps
            // running without them.
            Log.e("FenvoFenApp", "Failed to initialize NewPipe extractor", e)
        }
    }
}
