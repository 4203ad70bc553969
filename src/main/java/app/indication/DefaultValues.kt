package app.indication

import androidx.compose.material3.ripple

/**
 * The shared default that [ValueProvider]'s kind 1 hands out. Foundation keeps its own default
 * indication package-private, so this holds the nearest public one: material3's bounded ripple.
 */
internal object DefaultValues {
    /**
     * Created once on first access and shared by every caller.
     */
    val value: Any = ripple()
}
