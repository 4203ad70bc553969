package effects

import androidx.compose.runtime.DisposableEffectResult

/** The dispose result of an effect that only registered a callback: there is nothing to release. */
class CallbackDisposeResult(val callback: (Long) -> Unit, val kind: Int) : DisposableEffectResult {
    /**
     * Nothing to release; callback and kind are only held.
     */
    override fun dispose() = Unit
}
