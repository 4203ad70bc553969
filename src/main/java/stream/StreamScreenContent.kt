package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FenvoFenColors
import app.demo.DemoRepository
import app.player.ui.ActionCallback
import app.ui.compose.GlassCard
import app.ui.compose.ScreenHeader
import com.selvenex.fenvofen.R
import kotlinx.coroutines.CoroutineScope

/**
 * Stream screen layout: header, optional error action button, URL card, error banner and footer
 * hint. errorInfo decides whether the extra action button appears.
 */
internal class StreamScreenContent(
    private val errorInfo: Any?,
    private val theme: FenvoFenColors,
    private val scope: CoroutineScope,
    private val viewModel: DemoRepository,
    private val urlInput: MutableState<String>,
    private val urlError: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val videoState: MutableState<Any?>,
    private val metaState: MutableState<Any?>,
    private val linkState: MutableState<Any?>,
    private val downloadState: MutableState<Any?>,
    private val playerState: MutableState<Any?>,
    private val queueState: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        // verticalScroll lets the centered column stay reachable on short screens or when the
        // keyboard is open; padding is applied after systemBarsPadding so it is added inside the
        // bar insets.
        Column(modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 32.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            ScreenHeader(caption = "FenvoFen", title = "Please input the super secure sharing URL", subtitle = "VIEWER · HARDWARE-BOUND PLAYBACK", iconRes = R.drawable.ic_settings, iconSize = 96.dp)
            // The action button only exists when errorInfo is non-null; ActionCallback is built
            // with errorInfo, so it never receives null here.
            if (errorInfo != null) {
                Spacer(modifier = Modifier.height(4.dp))
                val interactionAction = ActionCallback(errorInfo, 5)
                Button(onClick = interactionAction::invoke, contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp), content = { RowButtonContent(theme, 2)(this) })
            }
            Spacer(modifier = Modifier.height(16.dp))
            // videoState is cast to String? to fit the card's titleState slot; the parameters
            // shift positions, so urlError becomes the card's busy flag and queueState its
            // playerState.
            GlassCard(modifier = Modifier.fillMaxWidth(), content = { GlassCardContent(
                theme,
                scope,
                viewModel,
                urlInput,
                urlError,
                errorMessage,
                videoState as MutableState<String?>,
                metaState,
                linkState,
                downloadState,
                playerState,
                queueState
            )(this) })
            // The banner is shown only while errorMessage holds a value; the elvis fallback covers
            // the value changing to null between the check and the read.
            if (errorMessage.value != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = theme.errorBackground) {
                    Text(text = errorMessage.value ?: "", color = theme.textPrimary)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "Paste the secure code from SafeSend. Playback is hardware-bound with watermark protection.",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = theme.textMuted,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
