/*
 * Shows a label in the theme's secondary text color, with the caller's content stacked below it in
 * one Column.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalFenvoFenColors

/** A labelled block: [label] over its [content]. ComponentComposable's kind 2 restarts it. */
object ComposeComponents {
    @Composable
    @JvmStatic
    fun render(label: String, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
        Column(modifier) {
            Text(label, color = LocalFenvoFenColors.current.textSecondary)
            content()
        }
    }
}
