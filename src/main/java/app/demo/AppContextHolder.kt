package app.demo

import android.content.Context

/** The application context, set when the app's StreamResolver is made. */
object AppContextHolder {
    @Volatile
    private var context: Context? = null

    fun init(context: Context) {
        // Keeps the application context so no activity is held here. The argument is kept only
        // when that context is null.
        this.context = context.applicationContext ?: context
    }

    fun requireContext(): Context = context ?: throw IllegalStateException("AppContextHolder is not initialised")
}
