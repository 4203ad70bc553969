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

/**
 * Body of the glass card: URL input field plus the Play button, both wired to the same shared
 * states.
 */
internal class GlassCardContent(
    private val theme: FenvoFenColors,
    private val scope: CoroutineScope,
    private val viewModel: DemoRepository,
    private val urlInput: MutableState<String>,
    private val isEnabled: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val titleState: MutableState<String?>,
    private val videoState: MutableState<Any?>,
    private val metaState: MutableState<Any?>,
    private val linkState: MutableState<Any?>,
    private val downloadState: MutableState<Any?>,
    private val playerState: MutableState<Any?>
) {
    @Composable
    operator fun invoke(param: ColumnScope) {
        // Play is enabled only for non-blank input, so whitespace-only text cannot be submitted
        // through the button.
        val enabledNow = urlInput.value.isNotBlank()
        // The field is disabled while isEnabled is true, which here means a submission is busy;
        // the name reads inverted against that use.
        OutlinedTextField(value = urlInput.value, onValueChange = EffectHandler(urlInput, errorState), modifier = Modifier
            .fillMaxWidth(), enabled = !isEnabled.value, label = { ScreenContentLambda(
            theme,
            3
        )() }, placeholder = { ScreenContentLambda(
            theme,
            4
        )() }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go), keyboardActions = KeyboardActions(
            onGo = UrlSubmitAction(
                viewModel,
                isEnabled,
                urlInput,
                errorState,
                titleState,
                videoState,
                metaState,
                linkState,
                downloadState,
                playerState,
                scope
            )
        ), singleLine = true, shape = RoundedCornerShape(14.dp), colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = theme.textPrimary,
            unfocusedTextColor = theme.textPrimary,
            focusedContainerColor = theme.inputBackground,
            unfocusedContainerColor = theme.inputBackground,
            cursorColor = theme.primary,
            focusedBorderColor = theme.inputBorderFocus,
            unfocusedBorderColor = theme.inputBorder
        ))
        // Fixed gap between field and button.
        Spacer(modifier = Modifier.height(12.dp))
        // selected mirrors the busy flag so the button shows the in-progress state, while enabled
        // tracks only whether there is input.
        PrimaryButton(
            text = "Play", onClick = PlayClickAction(
                viewModel,
                isEnabled,
                urlInput,
                errorState,
                titleState,
                videoState,
                metaState,
                linkState,
                downloadState,
                playerState,
                scope
            ), enabled = enabledNow, selected = isEnabled.value, icon = AppIcons.play
        )
    }
}
