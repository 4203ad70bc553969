/*
 * A DisposableEffectResult whose dispose has no effect for any kind value it is given.
 */
package app.player.ui;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyDisposable implements DisposableEffectResult {
    public final int kind;

    public EmptyDisposable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        int k = this.kind;
    }

    private final void releaseResources() {
    }

    private final void resetResources() {
    }
}
