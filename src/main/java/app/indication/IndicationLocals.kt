/*
 * Exposes one composition local that reads as null until a value is provided.
 */
package app.indication

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** `CompositionLocal` whose default value is `null`. */
object IndicationLocals {
    val LocalIndication: ProvidableCompositionLocal<Any?> =
        compositionLocalOf(defaultFactory = ValueProvider.NullProvider)
}
