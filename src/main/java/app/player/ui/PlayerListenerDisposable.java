/*
 * Disposal for the player's listener effect: detaches the PlaybackListener from the ExoPlayer,
 * then cancels the load and seek jobs if either is set.
 */
package app.player.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.Job;

public final class PlayerListenerDisposable implements DisposableEffectResult {
    public final ExoPlayer player;
    public final PlaybackListener listener;
    public final MutableState loadJob;
    public final MutableState seekJob;

    public PlayerListenerDisposable(ExoPlayer player, PlaybackListener listener, MutableState loadJob, MutableState seekJob) {
        this.player = player;
        this.listener = listener;
        this.loadJob = loadJob;
        this.seekJob = seekJob;
    }

    @Override
    public final void dispose() {
        this.player.removeListener(this.listener);
        
        // A null state value is skipped; after cancelling, the job stays in its state rather than
        // being cleared.
        Object job1Val = this.loadJob.getValue();
        Job job1 = (Job) job1Val;
        if (job1 != null) {
            // A null cause makes cancel use its default CancellationException.
            job1.cancel(null);
        }
        
        Object job2Val = this.seekJob.getValue();
        Job job2 = (Job) job2Val;
        if (job2 != null) {
            job2.cancel(null);
        }
    }
}
