@file:JvmName("PlayerIconSupport")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// The Compose calls that PlayerIconLambdas, in Java, makes. Each takes a value class (Dp,
// Color, PathFillType, StrokeCap, StrokeJoin), so its JVM form is synthetic or name-mangled; these
// are the same calls with the values in their plain forms.

@JvmField
val bevel: Int = StrokeJoin.Bevel.value

/**
 * Color(ULong) takes Compose's packed value, not ARGB, so pass a value such as one from
 * Color.value.
 */
fun solidColor(color: Long) = SolidColor(Color(color.toULong()))

/**
 * The int is in dp, e.g. 24 gives 24.dp.
 */
fun size(modifier: Modifier, size: Int) = modifier.size(size.dp)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long) =
    Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))

/** ImageVector.Builder; bits 32 and 64 of [defaults] leave the tint and its blend mode at theirs. */
class ImageVectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    // For example, defaults of 96 (32 + 64) ignore both tintColor and tintBlendMode.
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (defaults and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fillType: Int, fill: Brush, strokeLineCap: Int, strokeLineJoin: Int) {
            // Each int is wrapped back into its value class, so it must be that class's own value,
            // e.g. bevel.
            builder.builder.addPath(
                nodes, PathFillType(fillType), fill = fill,
                strokeLineCap = StrokeCap(strokeLineCap), strokeLineJoin = StrokeJoin(strokeLineJoin),
            )
        }
    }
}
