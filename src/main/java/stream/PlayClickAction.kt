package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.download.ActiveOfflineDownload
import app.security.ListComposables
import com.selvenex.fenvofen.data.model.DecryptData
import kotlinx.coroutines.CoroutineScope

/** The Play button: the same submit as the keyboard's Go (UrlSubmitAction). */
@Suppress("UNCHECKED_CAST")
internal class PlayClickAction(
    private val viewModel: DemoRepository,
    private val isBusy: MutableState<Boolean>,
    private val urlInput: MutableState<String>,
    private val errorText: MutableState<String?>,
    private val hasError: MutableState<String?>,
    private val queueState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val infoState: MutableState<Any?>,
    private val selectedItem: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        if (!isBusy.value) {
            ListComposables.submitUrl(
                viewModel, isBusy, urlInput, errorText, hasError,
                queueState as MutableState<List<ActiveOfflineDownload>>, statusState as MutableState<String?>, infoState,
                selectedItem as MutableState<DecryptData?>, pendingState, scope,
            )
        }
    }
}
