package app.stream

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import java.util.concurrent.ConcurrentHashMap

/**
 * The player's data sources: http(s) links, the local proxy's among them, and local files and
 * content URIs. addLinks keeps the latest links resolved for a video, for whoever plays it next.
 */
@UnstableApi
class StreamDataSourceFactory(context: Context) : DataSource.Factory {
    /**
     * Cross-protocol redirects are on, so an http link that redirects to https still plays.
     */
    private val upstream = DefaultDataSource.Factory(
        context,
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true),
    )
    /**
     * A concurrent map, so links can be added and read from different threads without a lock.
     */
    private val linksById = ConcurrentHashMap<String, Map<String, String>>()

    fun addLinks(id: String, links: Map<String, String>) {
        // Replaces any earlier links for the same id.
        linksById[id] = links
    }

    override fun createDataSource(): DataSource = upstream.createDataSource()
}
