/*
 * Three click handlers written as function objects, each run with no arguments by a UI control.
 * CopyLinkAction puts the text held in linkUrl on the system clipboard, sets copied to true, and
 * launches a coroutine on its scope that sets it back to false. SubmitCodeAction starts a
 * SubmitCodeJob with the current code, then clears the dialog state and the code input.
 * LockLinkAction binds the item's link hash to the device fingerprint from the repository, then
 * refreshes the link list and status message through refreshLinks.
 */
package stream

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.TextUnit
import app.demo.DemoRepository
import app.download.OfflineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CopyLinkAction(
    val clipboardManager: ClipboardManager,
    val scope: CoroutineScope,
    val linkUrl: MutableState<String>,
    val copied: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val string = AnnotatedString(linkUrl.value)
        val manager = clipboardManager
        val text: CharSequence
        // With no span styles the clip holds the bare string. Otherwise each styled range travels
        // as an Annotation span on a SpannableString.
        if (string.spanStyles.isEmpty()) {
            text = string.text
        } else {
            // Each span style is written into a parcel and attached as a Base64 annotation
            val spannable = SpannableString(string.text)
            val encoder = EncodeHelper()
            encoder.parcel = Parcel.obtain()
            val spanStyles = string.spanStyles
            for (i in 0 until spanStyles.size) {
                val (style, start, end) = spanStyles[i]
                // Each span gets a fresh parcel. The previous one is recycled before a new one is
                // obtained, so one span's fields never mix into the next payload.
                encoder.parcel.recycle()
                encoder.parcel = Parcel.obtain()
                if (style.color != Color.Unspecified) {
                    // Each attribute that is set is written as a one-byte tag from 1 to 12,
                    // followed by its value. Unset attributes write nothing, so a reader must
                    // dispatch on the tags.
                    encoder.encode(1.toByte())
                    encoder.parcel.writeLong(style.color.value.toLong())
                }
                if (style.fontSize != TextUnit.Unspecified) {
                    encoder.encode(2.toByte())
                    encoder.encode(style.fontSize)
                }
                val fontWeight = style.fontWeight
                if (fontWeight != null) {
                    encoder.encode(3.toByte())
                    encoder.parcel.writeInt(fontWeight.weight)
                }
                val fontStyle = style.fontStyle
                if (fontStyle != null) {
                    encoder.encode(4.toByte())
                    val value = fontStyle.value
                    // Only a value of exactly 1 is written as 1. Any other value, for example 2,
                    // is written as 0.
                    encoder.encode(if (value == 0 || value != 1) 0.toByte() else 1.toByte())
                }
                val fontSynthesis = style.fontSynthesis
                if (fontSynthesis != null) {
                    encoder.encode(5.toByte())
                    val value = fontSynthesis
                    // The four known constants map to codes 0 to 3. Any other value falls back to
                    // 0, the same code as None.
                    val synthesisCode = if (value == FontSynthesis.None) {
                        0
                    } else if (value == FontSynthesis.All) {
                        1
                    } else if (value == FontSynthesis.Weight) {
                        2
                    } else if (value == FontSynthesis.Style) {
                        3
                    } else {
                        0
                    }
                    encoder.encode(synthesisCode.toByte())
                }
                val fontFeatureSettings = style.fontFeatureSettings
                if (fontFeatureSettings != null) {
                    encoder.encode(6.toByte())
                    encoder.parcel.writeString(fontFeatureSettings)
                }
                if (style.letterSpacing != TextUnit.Unspecified) {
                    encoder.encode(7.toByte())
                    encoder.encode(style.letterSpacing)
                }
                val baselineShift = style.baselineShift
                if (baselineShift != null) {
                    val multiplier = baselineShift.multiplier
                    encoder.encode(8.toByte())
                    encoder.encode(multiplier)
                }
                val textGeometricTransform = style.textGeometricTransform
                if (textGeometricTransform != null) {
                    encoder.encode(9.toByte())
                    encoder.encode(textGeometricTransform.scaleX)
                    encoder.encode(textGeometricTransform.skewX)
                }
                if (style.background != Color.Unspecified) {
                    encoder.encode(10.toByte())
                    encoder.parcel.writeLong(style.background.value.toLong())
                }
                val textDecoration = style.textDecoration
                if (textDecoration != null) {
                    encoder.encode(11.toByte())
                    encoder.parcel.writeInt(textDecoration.mask)
                }
                val shadow = style.shadow
                if (shadow != null) {
                    encoder.encode(12.toByte())
                    // The shadow is written as its color, then offset x, offset y and blur radius,
                    // and a reader must use the same order.
                    encoder.parcel.writeLong(shadow.color.value.toLong())
                    encoder.encode(shadow.offset.x)
                    encoder.encode(shadow.offset.y)
                    encoder.encode(shadow.blurRadius)
                }
                // The annotation key and the Base64 payload of the marshalled parcel are stored on
                // the span range.
                spannable.setSpan(
                    Annotation("androidx.compose.text.SpanStyle", Base64.encodeToString(encoder.parcel.marshall(), Base64.DEFAULT)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            text = spannable
        }
        // The clip is labelled "plain text". Any annotation spans are carried inside the
        // CharSequence itself.
        manager.nativeClipboard.setPrimaryClip(ClipData.newPlainText("plain text", text))

        // The flag turns on at once, right after the clipboard is set.
        copied.value = true

        // Reset the copied flag after two seconds
        scope.launch {
            delay(2_000)
            // Each invocation launches its own reset. Two clicks one second apart therefore turn
            // the flag off one second after the second click, when the first timer ends.
            copied.value = false
        }
    }

}

class SubmitCodeAction(
    val scope: CoroutineScope,
    val codeInput: MutableState<String?>,
    val repository: DemoRepository,
    val dialogState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // The code is read before the state is cleared below, so the job receives what the user
        // entered, including null.
        val value = codeInput.value
        scope.launch(block = SubmitCodeJob(repository, null, value))
        // The dialog closes and the input clears right after launch, without waiting for the job
        // to finish.
        dialogState.value = null
        codeInput.value = null
    }
}

class LockLinkAction(
    val repository: DemoRepository,
    val item: OfflineItem,
    val linkList: MutableState<Any?>,
    val statusMessage: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val linkHash = item.linkHash
        val deviceId = repository.fingerprintManager.getDeviceFingerprint()
        // The fingerprint is fetched fresh on each click and bound to this item's link hash.
        repository.fingerprintManager.bind(linkHash, deviceId)
        // The refresh runs after the bind, so the list and status message reflect the new binding.
        refreshLinks(repository, linkList, statusMessage)
    }
}
