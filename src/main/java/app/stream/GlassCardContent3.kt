package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.material3.h2_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.download.ActiveOfflineDownload
import app.theme.FenvoFenColors

// Offline download issue row: title and label on the left, a "Dismiss" button on the right.
class GlassCardContent3(val action: () -> Unit, val content: ActiveOfflineDownload, val colors: FenvoFenColors) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Builds a row holding a text column and a dismiss button; the button calls action.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2119595688, changed, -1, "com.selvenex.fenvofen.ui.screens.OfflineDownloadIssueRow.<anonymous> (OfflineScreen.kt:400)")
            }
            val companion = Modifier.Companion
            // 14 dp horizontal and 10 dp vertical padding around the whole row.
            val rowModifier = Z_2.p(companion, Dp.constructor_impl(14f), Dp.constructor_impl(10f))
            val verticalAlignment: BiasAlignment.Vertical = androidx.compose.ui.c_2.l
            val arrangement = Arrangement.INSTANCE
            val rowPolicy: k0_2 = i0_2.a(arrangement.start, verticalAlignment, composer, 48)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = androidx.compose.ui.l_2.d(composer, rowModifier)
            // The row and the nested column share one node factory and the same setters for
            // measure policy, locals, key hash and modifier.
            val nodeFactory: e0.z_2 = e0.i_2.b
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val setMeasurePolicy: e0.h_2 = e0.i_2.e
            Updater.set_impl_2(rowUpdater, rowPolicy, setMeasurePolicy)
            val setLocals: e0.h_2 = e0.i_2.d
            Updater.set_impl_2(rowUpdater, rowLocals, setLocals)
            val setKeyHash: e0.h_2 = e0.i_2.f
            // The key hash is set again only on insert or when it differs from the remembered one.
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                A.O_2.t(rowKeyHash, rowUpdater, rowKeyHash, setKeyHash)
            }
            val setModifier: e0.h_2 = e0.i_2.c
            Updater.set_impl_2(rowUpdater, rowMaterialized, setModifier)
            // Text column takes the remaining row width.
            val columnModifier = RowScope.`weight$default`(l0_2.a, companion, 1.0f, false, 2, null)
            val columnPolicy: androidx.compose.foundation.layout.J_2 = androidx.compose.foundation.layout.I_2.a(arrangement.top, androidx.compose.ui.c_2.n, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = androidx.compose.ui.l_2.d(composer, columnModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(columnUpdater, columnPolicy, setMeasurePolicy)
            Updater.set_impl_2(columnUpdater, columnLocals, setLocals)
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                A.O_2.t(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
            }
            Updater.set_impl_2(columnUpdater, columnMaterialized, setModifier)
            val download = content
            val title = download.title
            val palette = colors
            val titleSize = q0.f_2.d(13)
            val weight = FontWeight.SemiBold
            // The title is capped at one line, so a long title cannot push the label or the button
            // out of place.
            h2_2.b(title, null, palette.textPrimary, titleSize, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786)
            // The label uses the secondary text colour at 90% alpha and 11 sp, set below the
            // title.
            val labelColor = Color.`copy_wmQWz5c$default`(palette.textSecondary, 0.9f, 0.0f, 0.0f, 0.0f, 14, null)
            val labelSize = q0.f_2.d(11)
            // Mask 13 leaves every side at its default except the top, which gets a 2 dp gap under
            // the title.
            val labelModifier = Z_2.r(companion, 0.0f, Dp.constructor_impl(2f), 0.0f, 0.0f, 13)
            h2_2.b(download.label, labelModifier, labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            // This endNode closes the text column; the next one closes the row, so the button sits
            // in the row beside the column.
            composer.endNode()
            // The key matches the one traced inside RowButtonContent's index 0 branch, which draws
            // the "Dismiss" label.
            val dismissLabel: ComposableLambda = ComposableLambdaKt.rememberComposableLambda(-37244841, true, RowButtonContent(palette, 0), composer, 54)
            android.support.v4.media.session.b_2.g(action, null, false, null, null, null, null, null, null, dismissLabel, composer, 805306368, 510)
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
