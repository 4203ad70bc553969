package backhandler

import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Back callback that UiSupport.PredictiveBackHandler registers (activity-compose keeps its own
 * private): on Back it runs the latest handler in the handler's scope.
 */
class OnBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var onBackScope: CoroutineScope? = null
    var currentOnBack: (suspend (Any?) -> Unit)? = null

    override fun handleOnBackPressed() {
        // Does nothing when no handler or no scope is set. The handler always receives null.
        val onBack = currentOnBack ?: return
        onBackScope?.launch { onBack(null) }
    }
}
