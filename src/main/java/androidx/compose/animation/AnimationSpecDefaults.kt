package androidx.compose.animation

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/** The default spring of enter and exit transitions (animation keeps its own internal). */
internal object AnimationSpecDefaults {
    /**
     * Medium-low stiffness settles more slowly and softly than spring()'s default, medium
     * stiffness.
     */
    val defaultSpec = spring<Any?>(stiffness = Spring.StiffnessMediumLow)
}
