package stream

import app.player.ui.ActionSlotContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.I_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.M0_2
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.h2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.l_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.z0_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FenvoFenColors
import kotlinx.coroutines.CoroutineScope

/**
 * Card content for a column: a title, a message, and a row holding a read-only code field and a
 * copy button.
 */
class SecureLinkCard(
    val colors: FenvoFenColors,
    val linkUrl: MutableState<String?>,
    val clipboardManager: z0_2,
    val scope: CoroutineScope,
    val shortCode: MutableState<String>,
    val copied: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // When no input changed and the composer allows skipping, the whole body is skipped.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Tracing is emitted only while a trace is being recorded, and has to be paired
                // with traceEventEnd at the bottom.
                traceEventStart(1284951019, changed, -1, "com.selvenex.fenvofen.ui.screens.DemoScreen.<anonymous>.<anonymous>.<anonymous> (DemoScreen.kt:282)")
            }

            // Column node
            val columnModifier = Modifier.fillMaxWidth(1.0f)
            val columnPolicy = I_2.a(Arrangement.Top, c_2.n, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = l_2.d(composer, columnModifier)

            // Node creation needs an applier, so invalidApplier is called when none is present.
            if (composer.applier == null) {
                invalidApplier()
            }

            composer.startReusableNode()
            // A node is created on first insertion. On recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }

            val columnUpdater = Updater<ComposeUiNode>(composer)
            columnUpdater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            columnUpdater.set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)

            // The composite key hash is applied again only when it differs from the remembered
            // one, which avoids pointless node updates.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }

            // The modifier is set after the key hash so the node is fully keyed before the
            // modifier attaches.
            columnUpdater.set(materializedColumn, ComposeUiNode.SetModifier)

            h2_2.b(
                "Your demo secure link", null, colors.accent, 14.sp, null, FontWeight.Bold, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026,
            )
            Z_2.d(Modifier.height(4.dp), composer, 6)

            h2_2.b(
                linkUrl.value ?: "This link is locked to this device. Open the Play tab and paste the code below to start playback.",
                null, colors.textSecondary, 12.sp, null, null, null, 0L, null, null,
                16.sp, 0, false, 0, 0, null, null, composer, 3072, 6, 130034,
            )

            Z_2.d(Modifier.height(12.dp), composer, 6)

            // Row node holding the code field and the copy button
            val rowModifier = Modifier.fillMaxWidth(1.0f)
            // The row's children are aligned vertically by c_2.l.
            val rowPolicy = i0_2.a(Arrangement.Start, c_2.l, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val materializedRow = l_2.d(composer, rowModifier)

            if (composer.applier == null) {
                invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }

            val rowUpdater = Updater<ComposeUiNode>(composer)
            rowUpdater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            rowUpdater.set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)

            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }

            rowUpdater.set(materializedRow, ComposeUiNode.SetModifier)

            // The field shows the short code, while the column text above shows linkUrl.
            val fieldValue = shortCode.value
            val fieldModifier = with(l0_2.a) { Modifier.weight(1.0f) }.height(50.dp)
            val fieldStyle = TextStyle(fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            val fieldColors = OutlinedTextFieldDefaults.colors_0hiis_0(
                colors.textPrimary, colors.textPrimary, 0L, 0L, colors.background, colors.background, 0L, 0L, 0L, 0L,
                null, colors.accent.copy(alpha = 0.5f), colors.accent.copy(alpha = 0.3f),
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                composer, 0, 0, 0, 0, 3072, 2147477452, 4095,
            )
            val fieldShape = RoundedCornerShape(8.dp)

            // The no-op change handler is remembered once per slot, so the field receives the same
            // lambda on every recomposition.
            composer.startReplaceGroup(1456296291)
            var onValueChange = composer.rememberedValue()
            if (onValueChange == Composer.Empty) {
                // The field ignores edits. Its value comes only from shortCode.
                onValueChange = { _: String -> }
                composer.updateRememberedValue(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            val valueChangeHandler = onValueChange as (String) -> Unit
            composer.endReplaceGroup()

            M0_2.a(
                fieldValue, valueChangeHandler, fieldModifier, false, true, fieldStyle,
                null, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null,
                fieldShape, fieldColors, composer, 24624, 0, 0, 2097096,
            )

            Z_2.d(Modifier.width(8.dp), composer, 6)

            val buttonShape = RoundedCornerShape(8.dp)
            val buttonColors = androidx.compose.material3.i_2.a(colors.accent, colors.background, 0L, composer, 0, 12)
            val buttonPadding = PaddingValues(horizontal = 12.dp)
            val buttonModifier = Modifier.height(50.dp)

            composer.startReplaceGroup(1456337463)
            // The handler is rebuilt when the clipboard manager or the scope instance changes. The
            // MutableState holders are not checked, on the assumption that the same instances are
            // kept.
            val invalid = composer.changedInstance(clipboardManager) or composer.changedInstance(scope)
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                // shortCode is passed as the linkUrl argument, so the button copies the code and
                // not the URL.
                onClick = CopyLinkAction(clipboardManager, scope, shortCode, copied)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickHandler = onClick as () -> Unit
            composer.endReplaceGroup()

            android.support.v4.media.session.b_2.c(
                clickHandler, buttonModifier, false, buttonShape, buttonColors, null, null, buttonPadding, null,
                rememberComposableLambda(-591124767, true, ActionSlotContent(copied, 1), composer, 54),
                composer, 817889328, 356,
            )

            // The first endNode closes the row and the second closes the column, matching the two
            // startReusableNode calls in reverse order.
            composer.endNode()
            composer.endNode()

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
