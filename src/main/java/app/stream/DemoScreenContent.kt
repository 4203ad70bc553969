package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.W1_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.z0_2
import androidx.compose.ui.unit.Dp
import app.components.glassCard
import app.components.screenHeader
import app.demo.DemoRepository
import app.focus.ClickAction
import app.theme.FenvoFenColors
import kotlinx.coroutines.CoroutineScope

// Body of the "Request a Demo" screen: header, request form card, message banner and result card.
class DemoScreenContent(
    val colors: FenvoFenColors,
    val host: kotlin.jvm.internal.v_2,
    val navigation: ClickAction,
    val demoRequest: CoroutineScope,
    val repository: DemoRepository,
    val linkInput: MutableState<String>,
    val emailInput: MutableState<String>,
    val sendEmail: MutableState<Boolean>,
    val loading: MutableState<String?>,
    val errorMessage: MutableState<String?>,
    val secureLink: MutableState<String?>,
    val statusMessage: MutableState<String?>,
    val requestState: MutableState<String>,
    val copyFeedback: MutableState<String?>,
    val resultLink: MutableState<String?>,
    val downloadProgress: MutableState<String?>,
    val snackbarHost: z0_2,
) : Function2<Composer, Int, Unit> {
    /**
     * Compose body of the demo screen; the changed bits tell whether the parent's inputs changed
     * since the last pass.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits are 2, no input changed, so the whole group can be skipped and the
        // previous layout kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-736377994, changed, -1, "com.selvenex.fenvofen.ui.screens.DemoScreen.<anonymous> (DemoScreen.kt:144)")
            }
            val companion = Modifier.Companion
            val fillMaxSize: FillElement = p0_2.b
            val scrolled = androidx.compose.foundation.q_2.p(fillMaxSize, androidx.compose.foundation.q_2.n(composer))
            val horizontalPadding = 24f
            val padded = Z_2.q(scrolled, Dp.constructor_impl(horizontalPadding), 0.0f, 2)
            val smallGap = 16f
            // Mask 5 keeps the start and end padding at their defaults, so only top 16 and bottom
            // 100 are set; the bottom space keeps the last card clear of anything overlaid at the
            // screen's foot.
            val contentModifier = Z_2.r(padded, 0.0f, Dp.constructor_impl(smallGap), 0.0f, Dp.constructor_impl(100f), 5)
            val horizontalAlignment: BiasAlignment.Horizontal = androidx.compose.ui.c_2.o
            val columnPolicy: androidx.compose.foundation.layout.J_2 = androidx.compose.foundation.layout.I_2.a(Arrangement.INSTANCE.top, horizontalAlignment, composer, 48)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.l_2.d(composer, contentModifier)
            val nodeFactory: e0.z_2 = e0.i_2.b
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Column node: measure policy, composition locals, key hash, modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, columnPolicy, e0.i_2.e)
            Updater.set_impl_2(updater, localMap, e0.i_2.d)
            val setKeyHash: e0.h_2 = e0.i_2.f
            // The key hash is written only on first insert or when it changed, so an unchanged
            // node is not touched again.
            if (updater.inserting || updater.rememberedValue() != keyHash) {
                A.O_2.t(keyHash, updater, keyHash, setKeyHash)
            }
            Updater.set_impl_2(updater, materialized, e0.i_2.c)
            val sectionGap = 12f
            Z_2.d(p0_2.e(companion, Dp.constructor_impl(sectionGap)), composer, 6)
            screenHeader(
                "Request a Demo",
                "Share a short video from your Google Drive (up to 120s, public link). We'll generate a single-device encrypted link so you can try SafePlay hands-on.",
                null, null, 0.0f, null, composer, 54, 60
            )
            Z_2.d(p0_2.e(companion, Dp.constructor_impl(20f)), composer, 6)
            val formModifier = p0_2.d(companion, 1.0f)
            // The form card gets every shared state holder, so input, loading and result changes
            // made inside it show up in the banner and link card below.
            glassCard(formModifier, 0.0f, null, 0.0f, ComposableLambdaKt.rememberComposableLambda(-214507111, true, DemoFormCardContent(host, navigation, demoRequest, repository, linkInput, emailInput, sendEmail, loading, errorMessage, secureLink, statusMessage, requestState, copyFeedback, resultLink, downloadProgress, colors), composer, 54), composer, 24582, 14)
            // Each replace group wraps a conditional block so that showing or hiding it keeps the
            // groups around it in the same slots.
            composer.startReplaceGroup(887673930)
            // The banner is drawn on the error container colour whenever loading holds a non-null
            // message; a null value hides it with its spacing.
            if (loading.value != null) {
                Z_2.d(p0_2.e(companion, Dp.constructor_impl(sectionGap)), composer, 6)
                W1_2.a(p0_2.d(companion, 1.0f), w.e_2.a(Dp.constructor_impl(10f)), colors.errorContainer, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1271038942, true, MessageTextContent(colors, loading, 0), composer, 54), composer, 12582918, 120)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(887697728)
            // The link card appears only while emailInput is non-empty; an empty string removes it
            // along with its 16 dp gap.
            if (emailInput.value.length > 0) {
                Z_2.d(p0_2.e(companion, Dp.constructor_impl(smallGap)), composer, 6)
                val linkCardModifier = p0_2.d(companion, 1.0f)
                val cardColor = Color.box_impl(colors.cardHighlight)
                glassCard(linkCardModifier, 0.0f, cardColor, 0.0f, ComposableLambdaKt.rememberComposableLambda(1284951019, true, DemoLinkCardContent(colors, sendEmail, snackbarHost, demoRequest, emailInput, errorMessage), composer, 54), composer, 24582, 10)
            }
            composer.endReplaceGroup()
            // The trailing gap reuses the 24 dp horizontal padding value as vertical space.
            Z_2.d(p0_2.e(companion, Dp.constructor_impl(horizontalPadding)), composer, 6)
            // Closes the column node opened by startReusableNode; every node start must be matched
            // here or the slot table falls out of step.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
