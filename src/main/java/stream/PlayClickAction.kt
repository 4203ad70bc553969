/*
 * Runs the URL submit on a Play button click, unless a submit is already underway. All eleven
 * state holders and the scope are passed straight through to ListComposables.submitUrl, which does
 * the work and updates them.
 */
package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.security.ListComposables
import com.selvenex.fenvofen.data.model.DecryptData
import kotlinx.coroutines.CoroutineScope

/** The Play button: the same submit as the keyboard's Go (UrlSubmitAction). */
@Suppress("UNCHECKED_CAST")
internal class PlayClickAction(
    private val repository: DemoRepository,
    private val isBusy: MutableState<Boolean>,
    private val urlInput: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val playlistTitle: MutableState<String?>,
    private val playlistVideos: MutableState<Any?>,
    private val source: MutableState<Any?>,
    private val meta: MutableState<Any?>,
    private val data: MutableState<Any?>,
    private val saved: MutableState<Any?>,
    private val scope: CoroutineScope,
) : () -> Unit {
    /**
     * Nothing here waits: the submit uses the passed scope and its results show up in the states.
     */
    override fun invoke() {
        // While isBusy is true, further taps do nothing, so one request runs at a time.
        if (!isBusy.value) {
            // The casts change only the static types; the same state objects that StreamScreen
            // created are passed on.
            ListComposables.submitUrl(
                repository, isBusy, urlInput, errorMessage, playlistTitle,
                playlistVideos as MutableState<List<DecryptData>?>, source as MutableState<String?>, meta,
                data as MutableState<DecryptData?>, saved, scope,
            )
        }
    }
}
