/*
 * Draws the URL entry card: a single-line text field above a Play button, both wired to the same
 * shared states. Typing goes through EffectHandler with urlInput and errorMessage. Pressing Go on
 * the keyboard runs UrlSubmitAction, and tapping the button runs PlayClickAction; both are built
 * from the same repository, busy flag, result states and scope. The busy flag disables the field
 * and marks the button selected. The button is enabled only while the input has non-whitespace
 * text.
 */
package stream

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.FenvoFenColors
import app.demo.DemoRepository
import app.player.ui.EffectHandler
import app.ui.compose.PrimaryButton
import app.render.AppIcons
import kotlinx.coroutines.CoroutineScope

internal class GlassCardContent(
    private val colors: FenvoFenColors,
    private val scope: CoroutineScope,
    private val repository: DemoRepository,
    private val urlInput: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val playlistTitle: MutableState<String?>,
    private val playlistVideos: MutableState<Any?>,
    private val source: MutableState<Any?>,
    private val meta: MutableState<Any?>,
    private val data: MutableState<Any?>,
    private val saved: MutableState<Any?>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Evaluated on each recomposition from urlInput, so typing re-enables or disables Play
        // immediately; an input of only spaces such as "   " counts as blank and disables it.
        val enabledNow = urlInput.value.isNotBlank()
        // The field is disabled while busy is true, that is while a submission runs.
        OutlinedTextField(value = urlInput.value, onValueChange = EffectHandler(urlInput, errorMessage), modifier = Modifier
            .fillMaxWidth(), enabled = !busy.value, label = { ScreenContentLambda(
            colors,
            3
        )() }, placeholder = { ScreenContentLambda(
            colors,
            4
        )() }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go), keyboardActions = KeyboardActions(
            onGo = UrlSubmitAction(
                repository,
                busy,
                urlInput,
                errorMessage,
                playlistTitle,
                playlistVideos,
                source,
                meta,
                data,
                saved,
                scope
            )
        ), singleLine = true, shape = RoundedCornerShape(14.dp), colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colors.textPrimary,
            unfocusedTextColor = colors.textPrimary,
            focusedContainerColor = colors.inputBackground,
            unfocusedContainerColor = colors.inputBackground,
            cursorColor = colors.primary,
            focusedBorderColor = colors.inputBorderFocus,
            unfocusedBorderColor = colors.inputBorder
        ))
        Spacer(modifier = Modifier.height(12.dp))
        // Enabled depends only on the input text, not on busy, so during a submission the button
        // stays tappable and is drawn as selected; what a second tap does is up to
        // PlayClickAction. Fresh action instances are built on every recomposition, capturing the
        // current states.
        PrimaryButton(
            text = "Play", onClick = PlayClickAction(
                repository,
                busy,
                urlInput,
                errorMessage,
                playlistTitle,
                playlistVideos,
                source,
                meta,
                data,
                saved,
                scope
            ), enabled = enabledNow, selected = busy.value, icon = AppIcons.play
        )
    }
}
