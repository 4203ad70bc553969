/*
 * Shows a white list icon followed by the "N videos" count in one padded row. The icon vector is
 * built on the first read of Icons_Filled_List and kept in a file-level cache, so later reads and
 * recompositions reuse the same instance.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * This stays null until the first read of Icons_Filled_List.
 */
private var listIconCache: ImageVector? = null
val Icons_Filled_List: ImageVector
    get() {
        if (listIconCache != null) return listIconCache!!
        // The viewport and the default size are both 24, so one path unit equals one dp.
        listIconCache = ImageVector.Builder(
            name = "Filled.List",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // One path holds six filled rectangles: 2×2 bullets at x 3–5 and 14×2 bars at x 7–21,
            // one of each at y 7–9, 11–13 and 15–17. The black fill is replaced by the Icon's
            // tint.
            path(fill = SolidColor(Color.Black), strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel) {
                moveTo(3f, 13f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-2f)
                lineTo(3f, 11f)
                verticalLineToRelative(2f)
                close()
                moveTo(3f, 17f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-2f)
                lineTo(3f, 15f)
                verticalLineToRelative(2f)
                close()
                moveTo(3f, 9f)
                horizontalLineToRelative(2f)
                lineTo(5f, 7f)
                lineTo(3f, 7f)
                verticalLineToRelative(2f)
                close()
                moveTo(7f, 13f)
                horizontalLineToRelative(14f)
                verticalLineToRelative(-2f)
                lineTo(7f, 11f)
                verticalLineToRelative(2f)
                close()
                moveTo(7f, 17f)
                horizontalLineToRelative(14f)
                verticalLineToRelative(-2f)
                lineTo(7f, 15f)
                verticalLineToRelative(2f)
                close()
                // This is the top bar, traced in the opposite direction from the other bars; no
                // shapes overlap, so the fill is unchanged.
                moveTo(7f, 7f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(14f)
                lineTo(21f, 7f)
                lineTo(7f, 7f)
                close()
            }
        }.build()
        return listIconCache!!
    }

@Composable
fun VideoCountRow(videos: List<*>) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            imageVector = Icons_Filled_List,
            contentDescription = null,
            tint = Color.White,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            "${videos.size} videos",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
