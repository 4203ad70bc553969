/*
 * Builds the stream screen as one scrolling column and holds no state of its own. Every
 * MutableState, the repository and the scope pass straight through to GlassCardContent, which does
 * the reading and writing. This level reads only navController, to decide on the extra button, and
 * errorMessage, to decide on the banner below the card.
 */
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
 * hint. navController decides whether the extra action button appears.
 */
internal class StreamScreenContent(
    private val navController: Any?,
    private val colors: FenvoFenColors,
    private val scope: CoroutineScope,
    private val repository: DemoRepository,
    private val urlInput: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val playlistTitle: MutableState<Any?>,
    private val playlistVideos: MutableState<Any?>,
    private val source: MutableState<Any?>,
    private val meta: MutableState<Any?>,
    private val data: MutableState<Any?>,
    private val saved: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        // systemBarsPadding sits outside verticalScroll, so the insets stay fixed, while the 24 dp
        // side, 24 dp top and 32 dp bottom paddings come after it and scroll along with the
        // content.
        Column(modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 32.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            ScreenHeader(caption = "FenvoFen", title = "Please input the super secure sharing URL", subtitle = "VIEWER · HARDWARE-BOUND PLAYBACK", iconRes = R.drawable.ic_settings, iconSize = 96.dp)
            // The action button only exists when navController is non-null; ActionCallback is built
            // with navController, so it never receives null here.
            if (navController != null) {
                // This 4 dp gap is added only together with the button, so the header-to-card
                // spacing grows from 16 dp to 20 dp plus the button height when navController is
                // set.
                Spacer(modifier = Modifier.height(4.dp))
                // A new ActionCallback is made on every recomposition; onClick takes a reference
                // to its invoke, and the 5 is passed through as given.
                val interactionAction = ActionCallback(navController, 5)
                Button(onClick = interactionAction::invoke, contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp), content = { RowButtonContent(colors, 2)(this) })
            }
            Spacer(modifier = Modifier.height(16.dp))
            // playlistTitle is cast to String?, the type of the card's slot for it.
            GlassCard(modifier = Modifier.fillMaxWidth(), content = { GlassCardContent(
                colors,
                scope,
                repository,
                urlInput,
                busy,
                errorMessage,
                playlistTitle as MutableState<String?>,
                playlistVideos,
                source,
                meta,
                data,
                saved
            )(this) })
            // Reading errorMessage here subscribes the column to it, so any action that sets or
            // clears the message recomposes the banner in or out; an empty but non-null message
            // still draws the empty red surface.
            if (errorMessage.value != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = colors.errorBackground) {
                    Text(text = errorMessage.value ?: "", color = colors.textPrimary)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The footer is fixed muted text, 11 sp and centred, inset a further 12 dp on each
            // side.
            Text(
                text = "Paste the secure code from SafeSend. Playback is hardware-bound with watermark protection.",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = colors.textMuted,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
