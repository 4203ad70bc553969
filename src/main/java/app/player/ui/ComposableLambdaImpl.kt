package app.player.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.FenvoFenColors

/**
 * Composable content for the player's expand button and the demo text field's label and icon,
 * chosen by [id].
 */
internal class ComposableLambdaImpl(private val id: Int, private val first: Any, private val second: Any) : Function2<Composer, Int, Unit> {

  @Suppress("UNCHECKED_CAST")
  private val content: @Composable () -> Unit = {
    when (id) {
      0 -> {
        // The casts rely on the caller passing values that match id: a callback and a
        // MutableState<Boolean> for 0, a String and FenvoFenColors for 1, FenvoFenColors and
        // an ImageVector otherwise.
        val onToggle = first as () -> Unit
        val expanded = second as MutableState<Boolean>

        // Keyed on onToggle, so the click action is rebuilt only when the callback changes, not on
        // every recomposition.
        val toggleExpand = remember(onToggle) { PlayerControlAction(0, onToggle, expanded) }

        val colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White)
        IconButton(
          onClick = toggleExpand,
          colors = colors,
          content = rememberComposableLambda(1094663879, true, PlayerTopBarContent(expanded, 1)) as @Composable () -> Unit,
        )
      }
      1 -> {
        Text(text = first as String, color = (second as FenvoFenColors).textSecondary)
      }
      else -> {
        // The icon is tinted with the primary colour at half alpha.
        val iconTint = (first as FenvoFenColors).primary.copy(0.5f)
        Icon(imageVector = second as ImageVector, contentDescription = null, modifier = Modifier.size(20.dp), tint = iconTint)
      }
    }
  }

  // A composable lambda is compiled to a (Composer, Int) function, so this runs the content directly.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
  }
}
