/*
 * Reacts to lifecycle events in one of three ways, chosen by kind, and casts target on every
 * event. Kind 0 pauses an ExoPlayer, kind 1 pushes the event's target state into a back-stack host
 * and its entries, and any other kind records started or stopped on a holder.
 */
package app.player.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import nav.BackStackEntry
import nav.BackStackHost
import state.StartedStateHolder

class PlayerLifecycleObserver(
    private val target: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                when (event) {
                    // Both pause and stop pause playback; no event resumes it here.
                    Lifecycle.Event.ON_PAUSE,
                    Lifecycle.Event.ON_STOP -> (target as ExoPlayer).pause()

                    else -> Unit
                }
            }

            1 -> {
                val host = target as BackStackHost
                // The host's own state is set even when it has no graph; its entries are updated
                // only once a graph exists.
                host.hostLifecycleState = event.targetState
                if (host.graph != null) {
                    // Looping over a copy means updateState can change backStack without
                    // disturbing this loop.
                    for (entry in host.backStack.toMutableList()) {
                        (entry as BackStackEntry).hostLifecycleState = event.targetState
                        entry.updateState()
                    }
                }
            }

            else -> {
                val holder = target as StartedStateHolder
                // Events other than start and stop leave isStarted unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    holder.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    holder.isStarted = false
                }
            }
        }
    }
}
