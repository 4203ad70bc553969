package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import app.demo.DemoRepository
import app.theme.FenvoFenColors
import app.ui.compose.GlassCard
import app.ui.compose.ScreenHeader
import kotlinx.coroutines.CoroutineScope

// Body of the "Request a Demo" screen: header, request form card, message banner and result card.
class DemoScreenContent(
    val colors: FenvoFenColors,
    val emailPattern: Regex,
    val focusManager: FocusManager,
    val scope: CoroutineScope,
    val repository: DemoRepository,
    val nameInput: MutableState<String>,
    val secureLink: MutableState<String>,
    val statusMessage: MutableState<String?>,
    val errorText: MutableState<String?>,
    val copied: MutableState<Boolean>,
    val saving: MutableState<Boolean>,
    val emailInput: MutableState<String>,
    val driveLink: MutableState<String>,
    val phoneInput: MutableState<String>,
    val companyInput: MutableState<String>,
    val ownership: MutableState<Boolean>,
    val clipboardManager: ClipboardManager,
) {
    /** Compose body of the demo screen. */
    @Composable
    operator fun invoke() {
            val horizontalPadding = 24f
            val smallGap = 16f
            // Only top 16 and bottom 100 are set; the bottom space keeps the last card clear of
            // anything overlaid at the screen's foot.
            val contentModifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(horizontal = horizontalPadding.dp).padding(top = smallGap.dp, bottom = 100.dp)
            Column(contentModifier, Arrangement.Top, Alignment.Start) {
            val sectionGap = 12f
            Spacer(Modifier.height(sectionGap.dp))
            ScreenHeader(
                "Request a Demo",
                "Share a short video from your Google Drive (up to 120s, public link). We'll generate a single-device encrypted link so you can try SafePlay hands-on.",
            )
            Spacer(Modifier.height(20.dp))
            val formModifier = Modifier.fillMaxWidth()
            // The form card gets every shared state holder, so input, error and result changes
            // made inside it show up in the banner and link card below.
            GlassCard(formModifier) {
                with(GlassCardContent2(emailPattern, focusManager, scope, repository, nameInput, secureLink, statusMessage, errorText, copied, saving, emailInput, driveLink, phoneInput, companyInput, ownership, colors)) { GlassCardContent() }
            }
            // The banner is drawn on the error container colour whenever errorText holds a non-null
            // message; a null value hides it with its spacing.
            if (errorText.value != null) {
                Spacer(Modifier.height(sectionGap.dp))
                Surface(Modifier.fillMaxWidth(), RoundedCornerShape(10.dp), colors.errorContainer) { MessageTextContent(colors, errorText, 0)() }
            }
            // The link card appears only while secureLink is non-empty; an empty string removes it
            // along with its 16 dp gap.
            if (secureLink.value.length > 0) {
                Spacer(Modifier.height(smallGap.dp))
                val linkCardModifier = Modifier.fillMaxWidth()
                val cardColor = colors.cardHighlight
                GlassCard(linkCardModifier, borderColor = cardColor) { SecureLinkCard(colors, statusMessage, clipboardManager, scope, secureLink, copied)(this) }
            }
            // The trailing gap reuses the 24 dp horizontal padding value as vertical space.
            Spacer(Modifier.height(horizontalPadding.dp))
            }
    }
}
