/*
 * Collects static helpers on the companion of an abstract class that declares hooks for window
 * setup, focus, lifecycle and compare-and-set updates on a ResolvableFuture, with no bodies here.
 * The helpers fall into groups: number and byte conversions, HTTP header validation, media link
 * checks, Compose screens and widgets, a back handler, a bring-into-view search, a timeout-queue
 * wait step, and delivery of translated text. The demo form runs in one direction: DemoScreen
 * creates the state holders and hands them to DemoScreenContent, validateFormInputs clears old
 * results with resetStatus, and a valid form starts a DemoRequestJob. Header pairs go through
 * checkName and checkValue before Headers.headersOf builds them. The mutable icon fields on the
 * companion and AsyncTimeout's queue are state shared by all callers.
 */
package fenvofen.ui.helpers

import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.LongSparseArray
import android.view.View
import android.view.Window
import android.view.translation.ViewTranslationResponse
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import backhandler.OnBackCallback
import capture.ContentCaptureDelegate
import capture.SemanticsNodeWithAdjustedBounds
import com.selvenex.fenvofen.data.model.DecryptData
import app.demo.DemoRepository
import androidx.compose.ui.focus.FocusManager
import futures.Listener
import androidx.concurrent.futures.ResolvableFuture
import futures.Waiter
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import measure.SimpleLayoutPolicy
import media.LabelSource
import app.stream.MediaUrlUtils
import app.stream.MediaSourceType
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import node.LayoutNode
import node.Nodes
import app.player.audio.AudioStreamResolver
import app.player.ui.showVideoPlayer
import primitives.Digits
import primitives.IntArrayList
import relocation.BringIntoViewNode
import stream.DemoScreenContent
import stream.DemoRequestJob
import app.storage.LocalStore
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import app.theme.LocalFenvoFenColors
import timeout.AsyncTimeout
import toolkit.Toolkit
import app.ui.common.ScreenBackground
import com.google.common.base.Preconditions
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong

abstract class UiSupport {

    /**
     * Default is a no-op, so the flag has no effect unless a subclass overrides this.
     */
    open fun setFlag(enabled: Boolean) {}

    /**
     * Default leaves the window's cutout mode unchanged.
     */
    open fun adjustLayoutInDisplayCutoutMode(window: Window) {}

    abstract fun onStart()

    abstract fun putNext(waiter: Waiter, next: Waiter?)

    abstract fun putThread(waiter: Waiter, thread: Thread?)

    abstract fun onFocusChanged(focused: Boolean)

    abstract fun onDetach()

    abstract fun setUp(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    )

    abstract fun onRelease()

    /**
     * Each cas method takes the value it expects and the value to store, and returns a Boolean;
     * the implementation belongs to a subclass.
     */
    abstract fun casListeners(future: ResolvableFuture<*>, expect: Listener?, update: Listener?): Boolean

    abstract fun casValue(future: ResolvableFuture<*>, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: ResolvableFuture<*>, expect: Waiter?, update: Waiter?): Boolean

    companion object {
        /**
         * The icon fields are plain mutable statics that start as null, so a reader must handle
         * null until something assigns them.
         */
        @JvmField
        var primaryIcon: ImageVector? = null

        @JvmField
        var secondaryIcon: ImageVector? = null

        @JvmField
        var tertiaryIcon: ImageVector? = null

        /** The player's settings icon, built once by PlayerIconLambdas. */
        @JvmField
        var settingsIcon: ImageVector? = null

        @JvmStatic
        fun intEquals(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun listsEqualIntByInt(a: Int, b: Int): Boolean = a == b

        /** Follows the start destinations of nested graphs down to the last one. */
        @JvmStatic
        fun findStartDestination(graph: NavGraph): NavDestination =
            generateSequence<NavDestination>(graph) { (it as? NavGraph)?.findNode(it.startDestinationId) }.last()

        /**
         * Rounds to the nearest whole unit and right-aligns the result in six characters. For
         * example, 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2, shown as "  2 ms".
         */
        @JvmStatic
        fun formatDuration(nanos: Long): String {
            // The cut-offs sit at 999_500 rather than 1_000_000, so a value that would round up to
            // 1000 moves to the next unit instead. For example, 999_600 ns gives "1 ms" and not
            // "1000 µs". Negative values subtract the half unit so that they round away from zero
            // as well.
            val message = when {
                // The seconds branches add a trailing space so that "s " is as wide as "ms" and
                // "µs", and the columns stay aligned.
                nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0L -> "${(nanos - 500) / 1_000} \u00b5s"
                nanos < 999_500L -> "${(nanos + 500) / 1_000} \u00b5s"
                nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            // %6s pads on the left only; a message longer than six characters is printed in full.
            return String.format("%6s", message)
        }

        /** Reads the first four bytes as a big-endian int. */
        @JvmStatic
        fun fromByteArray(buf: ByteArray): Int {
            // Anything with fewer than four bytes throws IllegalArgumentException; bytes after the
            // fourth are ignored.
            if (buf.size < 4) {
                throw IllegalArgumentException(
                    String.format("array too small: %s < %s", buf.size, 4)
                )
            }
            // buf[0] needs no mask because shifting it left by 24 pushes its sign-extended bits
            // out of the int. For example, bytes 01 02 03 04 give 0x01020304.
            return (buf[3].toInt() and 0xff) or ((buf[0].toInt() shl 24) or ((buf[1].toInt() and 0xff) shl 16) or
                ((buf[2].toInt() and 0xff) shl 8))
        }

        /**
         * Returns null when the configuration has no entry for the key, rather than throwing.
         */
        @JvmStatic
        fun getOrNull(config: SemanticsConfiguration, key: SemanticsPropertyKey<*>): Any? = config.getOrNull(key)

        /**
         * In UTF-8 the continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes.
         * Any byte above -65 therefore starts a character or is ASCII.
         */
        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean = b > -65

        /** Wraps the supplier so that it is computed once, unless it already is. */
        @JvmStatic
        fun memoize(supplier: Supplier<Any?>): Supplier<Any?> {
            // Already-memoizing suppliers are returned as is, so they are never wrapped twice.
            // Serializable suppliers keep a Serializable wrapper.
            // Guava's memoizing classes are package-private; Suppliers.memoize holds this rule.
            return Suppliers.memoize(supplier)
        }

        /**
         * Builds Headers from name, value, name, value... arguments, and checks every pair before
         * building. The first bad name or value throws IllegalArgumentException.
         */
        @JvmStatic
        fun headersOfCheckedPairs(vararg namesAndValues: String?): Headers {
            // An odd count leaves a name without a value, so it is rejected before anything else
            // is checked.
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // The varargs are copied first, so trimming never writes into the caller's array.
            val values = arrayOf(*namesAndValues)
            // A null at any position throws. The surrounding whitespace is trimmed before the
            // character checks, so leading or trailing spaces are accepted.
            for (i in values.indices) {
                val v = values[i]
                require(v != null) { "Headers cannot be null" }
                values[i] = v.trim()
            }

            // Names sit at even indices and their values at the odd index that follows.
            for (i in values.indices step 2) {
                val name = values[i]!!
                val value = values[i + 1]!!
                checkName(name)
                checkValue(value, name)
            }

            // The cast holds because the first loop has already rejected every null.
            @Suppress("UNCHECKED_CAST")
            return Headers.headersOf(*(values as Array<String>))
        }

        /**
         * Each label is trimmed, and a label that is then blank counts as absent. Priority is
         * label, altLabel, shortLabel, fallbackLabel. For example, label "  " and altLabel " Main
         * " give "Main". Null is returned only when all four are null or blank.
         */
        @JvmStatic
        fun firstNonBlankLabel(source: LabelSource): String? {
            val label = source.label?.trim()?.takeUnless { it.isBlank() }
            val altLabel = source.altLabel?.trim()?.takeUnless { it.isBlank() }
            val shortLabel = source.shortLabel?.trim()?.takeUnless { it.isBlank() }
            val fallbackLabel = source.fallbackLabel?.trim()?.takeUnless { it.isBlank() }
            return listOfNotNull(label, altLabel, shortLabel, fallbackLabel).firstOrNull()
        }

        /**
         * Kotlin's roundToInt throws for NaN, clamps values beyond the Int range to Int.MIN_VALUE
         * or Int.MAX_VALUE, and rounds halves up (2.5f gives 3).
         */
        @JvmStatic
        fun roundToIntChecked(value: Float): Int = value.roundToInt()

        /**
         * Same rules as roundToIntChecked, with the Long range as the bounds.
         */
        @JvmStatic
        fun roundToLongChecked(value: Double): Long = value.roundToLong()

        /**
         * Clamps to the Int range instead of failing. For example, 3_000_000_000L gives
         * Int.MAX_VALUE, and -3_000_000_000L gives Int.MIN_VALUE.
         */
        @JvmStatic
        fun saturatedCast(value: Long): Int {
            if (value > Int.MAX_VALUE) {
                return Int.MAX_VALUE
            }
            if (value < Int.MIN_VALUE) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        /** Applies fake bold or italic to a typeface when the font lacks the requested weight or style. */
        @JvmStatic
        fun synthesizeTypeface(
            synthesis: Int,
            typeface: Any,
            font: Font,
            requestedWeight: FontWeight,
            requestedStyle: FontStyle,
        ): Any {
            // Anything that is not an Android Typeface is returned untouched.
            if (typeface !is Typeface) {
                return typeface
            }
            // Bit 1 of synthesis allows fake bold, and only for thickening: the request must be
            // W600 or heavier and the font lighter than W600. For example, a W400 font asked for
            // W700 qualifies, but a W400 font asked for W500 does not.
            val synthesizeWeight = (synthesis and 1) != 0 && font.weight != requestedWeight &&
                requestedWeight >= FontWeight.W600 && font.weight < FontWeight.W600
            // Bit 2 allows a fake style whenever the requested style differs from the font's own
            // style.
            val synthesizeStyle = (synthesis and 2) != 0 && requestedStyle != font.style
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Before API 28, Typeface.create only accepts the four style constants, so weight
            // collapses to BOLD. From API 28 on, the exact numeric weight and the italic flag can
            // be passed.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val italic = synthesizeStyle && requestedStyle == FontStyle.Italic
                val style = if (italic && synthesizeWeight) {
                    Typeface.BOLD_ITALIC
                } else if (synthesizeWeight) {
                    Typeface.BOLD
                } else if (italic) {
                    Typeface.ITALIC
                } else {
                    Typeface.NORMAL
                }
                Typeface.create(typeface, style)
            } else {
                // A property that is not being synthesized keeps the font's own value. For
                // example, W400 upright asked for W700 italic with only bit 1 set gives weight 700
                // and no italic.
                val weight = if (synthesizeWeight) requestedWeight.weight else font.weight.weight
                val italic = if (synthesizeStyle) requestedStyle == FontStyle.Italic else font.style == FontStyle.Italic
                Typeface.create(typeface, weight, italic)
            }
        }

        /**
         * Returns a new primitive array holding the collection's elements in order.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            // For an IntArrayList, only the live range between start and end is copied out of its
            // backing array.
            if (collection is IntArrayList) {
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            val boxed = collection.toTypedArray()
            val result = IntArray(boxed.size)
            for (i in boxed.indices) {
                // A null element throws NullPointerException, and a non-Number throws
                // ClassCastException. Wider numbers are cut down by toInt.
                result[i] = (boxed[i]!! as Number).toInt()
            }
            return result
        }

        /**
         * Parses an optionally negative decimal string and returns null for anything else: empty,
         * "-" alone, a leading '+', spaces, a non-digit, or a value outside the Int range.
         */
        @JvmStatic
        fun tryParseInt(value: String): Int? {
            var parsed: Long? = null
            if (value.isNotEmpty()) {
                // A leading '-' is skipped over for parsing, and only the sign is remembered.
                val negative = value[0] == '-'
                var index = if (negative) 1 else 0
                // A lone "-" leaves nothing to parse, so the result stays null.
                if (index != value.length) {
                    val firstChar = value[index++]
                    // Characters of 0x80 and above are never looked up in Digits.values and count
                    // as non-digits. Any lookup result outside 0..9 rejects the string.
                    val first = if (firstChar < '\u0080') Digits.values[firstChar.code].toInt() else -1
                    if (first >= 0 && first < 10) {
                        // Digits are accumulated as a negative number, because Long.MIN_VALUE has
                        // no positive counterpart. For example, "-12" goes -1, then -10, then -12.
                        var accum = -first.toLong()
                        val radix = 10L
                        // If accum is already below MIN_VALUE / 10 before the multiply,
                        // multiplying by 10 would overflow, so the string is rejected.
                        val cap = Long.MIN_VALUE / radix
                        var valid = true
                        while (index < value.length) {
                            val c = value[index++]
                            val digit = if (c < '\u0080') Digits.values[c.code].toInt() else -1
                            // Any non-digit after the first digit invalidates the whole string.
                            // Nothing is returned for the prefix that was read so far.
                            if (digit < 0 || digit >= 10 || accum < cap) {
                                valid = false
                                break
                            }
                            accum *= radix
                            // Checks that subtracting this digit stays at or above Long.MIN_VALUE.
                            if (accum < digit + Long.MIN_VALUE) {
                                valid = false
                                break
                            }
                            accum -= digit
                        }
                        if (valid) {
                            if (negative) {
                                parsed = accum
                            } else if (accum != Long.MIN_VALUE) {
                                parsed = -accum
                            }
                        }
                    }
                }
            }
            // The value is parsed as a Long, then kept only if converting it to Int and back loses
            // nothing. For example, "3000000000" parses as a Long but returns null.
            return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
        }

        /**
         * Holds every field, flag and result of the demo form as remembered state, so the values
         * survive recomposition. DemoScreenContent draws the form and receives the same holders to
         * read and write.
         */
        @Composable
        @JvmStatic
        fun DemoScreen(repository: DemoRepository, modifier: Modifier) {
            val colors = LocalFenvoFenColors.current
            val scope = rememberCoroutineScope()
            val focusManager = LocalFocusManager.current
            val clipboard = LocalClipboardManager.current
            // Text inputs start empty. ownership and saving start false, and errorText and
            // statusMessage start null, meaning nothing to show.
            val nameInput = remember { mutableStateOf("") }
            val emailInput = remember { mutableStateOf("") }
            val driveLink = remember { mutableStateOf("") }
            val phoneInput = remember { mutableStateOf("") }
            val companyInput = remember { mutableStateOf("") }
            val ownership = remember { mutableStateOf(false) }
            val saving = remember { mutableStateOf(false) }
            val errorText = remember { mutableStateOf<String?>(null) }
            val statusMessage = remember { mutableStateOf<String?>(null) }
            val secureLink = remember { mutableStateOf("") }
            val copied = remember { mutableStateOf(false) }
            val emailPattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$")
            ScreenBackground(
                modifier.fillMaxSize().imePadding(),
            ) {
                // DemoScreenContent is built with all the state holders and then invoked at once
                // as the background's content.
                DemoScreenContent(
                    colors, emailPattern, focusManager, scope, repository, nameInput, secureLink, statusMessage,
                    errorText, copied, saving, emailInput, driveLink, phoneInput, companyInput, ownership,
                    clipboard,
                )()
            }
        }

        /**
         * Clears every output of an earlier submit, so no old link, message, error or "copied"
         * mark stays on screen for the new attempt.
         */
        @JvmStatic
        fun resetStatus(
            secureLink: MutableState<String>,
            statusMessage: MutableState<String?>,
            errorText: MutableState<String?>,
            copied: MutableState<Boolean>,
        ) {
            secureLink.value = ""
            statusMessage.value = null
            errorText.value = null
            copied.value = false
        }

        /**
         * A single-line outlined field themed from LocalFenvoFenColors. It never shows an error
         * state itself, since isError is always false here.
         */
        @Composable
        @JvmStatic
        fun DemoTextField(
            value: String,
            onValueChange: (String) -> Unit,
            placeholder: String,
            icon: ImageVector,
            keyboardType: KeyboardType,
            imeAction: ImeAction,
            enabled: Boolean,
            onImeAction: (() -> Unit)? = null,
        ) {
            val colors = LocalFenvoFenColors.current
            val fieldColors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
                focusedContainerColor = colors.surface,
                unfocusedContainerColor = colors.surface,
                cursorColor = colors.accent,
                focusedBorderColor = colors.borderFocused,
                unfocusedBorderColor = colors.border,
            )
            val options = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
            // onImeAction is wired only to the Done action; no callback here is given for any
            // other IME action. A null onImeAction makes Done do nothing extra.
            val actions = KeyboardActions(onDone = { onImeAction?.invoke() })
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                readOnly = false,
                placeholder = { Text(placeholder, color = colors.textSecondary) },
                leadingIcon = { Icon(icon, contentDescription = null, tint = colors.accent) },
                isError = false,
                keyboardOptions = options,
                keyboardActions = actions,
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = fieldColors,
            )
        }

        /**
         * Small bold secondary-colour caption placed above a form field.
         */
        @Composable
        @JvmStatic
        fun FieldLabel(text: String) {
            Text(
                text,
                Modifier.padding(start = 4.dp, bottom = 4.dp),
                color = LocalFenvoFenColors.current.textSecondary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
            )
        }

        /**
         * Registers one back callback for the whole life of the composition and keeps its handler,
         * scope and enabled flag in step with the latest arguments.
         */
        @Composable
        @JvmStatic
        fun PredictiveBackHandler(enabled: Boolean, onBack: suspend (Any?) -> Unit) {
            // rememberUpdatedState keeps the newest onBack lambda without rebuilding the callback
            // on every recomposition.
            val currentOnBack by rememberUpdatedState(onBack)
            val onBackScope = rememberCoroutineScope()
            // The callback is created only once. The assignments below refresh its fields, so a
            // new lambda or scope reaches the object already registered with the dispatcher.
            val onBackCallback = remember {
                OnBackCallback(enabled).also {
                    it.onBackScope = onBackScope
                    it.currentOnBack = currentOnBack
                }
            }
            // Keyed on the lambda and the scope, this block runs again during composition whenever
            // either one changes, and writes the new values into the callback.
            remember(currentOnBack, onBackScope) {
                onBackCallback.currentOnBack = currentOnBack
                onBackCallback.onBackScope = onBackScope
            }
            // Enabling or disabling takes effect in a launched effect after composition, not
            // during it.
            LaunchedEffect(enabled) {
                onBackCallback.isEnabled = enabled
            }
            // Throws IllegalStateException when no dispatcher owner is provided, so this must be
            // composed under one, such as an activity.
            val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Tied to the lifecycle owner. When the owner or the dispatcher changes, or the
            // handler leaves composition, onDispose removes the callback before any new
            // registration is made.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, onBackCallback)
                onDispose {
                    onBackCallback.remove()
                }
            }
        }

        /** Builds a rect from its top-left corner and its size. */
        @JvmStatic
        fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect {
            // For example, Offset(10, 20) with Size(30, 40) gives Rect(10, 20, 40, 60).
            return Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)
        }

        /**
         * A Layout whose measuring and placing are all done by SimpleLayoutPolicy.
         */
        @Composable
        @JvmStatic
        fun SimpleLayout(modifier: Modifier, content: @Composable () -> Unit) {
            Layout(content = content, modifier = modifier, measurePolicy = SimpleLayoutPolicy)
        }

        /**
         * Connects a DecryptData item to showVideoPlayer. A local file, when present, takes over
         * from all stream links.
         */
        @Composable
        @JvmStatic
        fun VideoPlayer(
            data: DecryptData,
            fingerprintManager: LocalStore,
            onStreamUpdate: ((Any?) -> Unit)? = null,
            onBack: () -> Unit,
            onPlayerEvent: ((Any?, Any?) -> Unit)? = null,
        ) {
            val colors = LocalFenvoFenColors.current
            // The audio resolver is remembered, so one instance lasts across recompositions.
            val audioResolver = remember { AudioStreamResolver() }
            val fingerprint = fingerprintManager.currentFingerprint()
            val localFileUri = data.localFileUri
            // When a local file exists, the player sees one "offline" entry, and the local URI is
            // used as the starting URL. Otherwise the item's effective stream links and video URL
            // are used.
            val links = if (localFileUri != null) mapOf("offline" to localFileUri) else data.effectiveStreamLinks
            // Stream updates are passed to onStreamUpdate only while playing remote links; with a
            // local file they are dropped. The fingerprint pair's first and second values are
            // passed as separate arguments.
            showVideoPlayer(
                links,
                data.effectiveTitle,
                localFileUri ?: data.effectiveVideoUrl,
                data.isLocked,
                fingerprint.first,
                fingerprint.second,
                Toolkit.playerColors(colors),
                audioResolver,
                { if (localFileUri == null) onStreamUpdate?.invoke(it) },
                onBack,
                null,
                null,
            )
        }

        /**
         * Checks the form and starts a submit only when every rule passes. Failures stop at the
         * first broken rule and write one message to errorText.
         */
        @JvmStatic
        fun validateFormInputs(
            emailPattern: Regex,
            focusManager: FocusManager,
            scope: CoroutineScope,
            secureLink: MutableState<String>,
            statusMessage: MutableState<String?>,
            errorText: MutableState<String?>,
            copied: MutableState<Boolean>,
            nameInput: MutableState<String>,
            emailInput: MutableState<String>,
            driveLink: MutableState<String>,
            ownership: MutableState<Boolean>,
            saving: MutableState<Boolean>,
            repository: DemoRepository,
            phoneInput: MutableState<String>,
            companyInput: MutableState<String>,
        ) {
            // Runs before any check, so even a rejected attempt clears results left from the
            // previous one.
            resetStatus(secureLink, statusMessage, errorText, copied)
            val name = nameInput.value.trim()
            val email = emailInput.value.trim()
            val link = driveLink.value.trim()

            // Only name, email and link are required, and they are checked after trimming. Phone
            // and company are passed on to the job as they are.
            if (name.isEmpty() || email.isEmpty() || link.isEmpty()) {
                errorText.value = "Name, email, and Google Drive video link are required"
            } else if (!emailPattern.matches(email)) {
                errorText.value = "Enter a valid email address"
            } else if (MediaUrlUtils.isYouTube(link) != null) {
                errorText.value = "YouTube videos are not permitted for SafeCast demos. Use a public Google Drive file link instead."
            } else if (MediaUrlUtils.isDriveFolderUrl(link)) {
                errorText.value = "Use a single Google Drive file link, not a folder."
            } else if (MediaUrlUtils.isDriveUrl(link) && MediaUrlUtils.extractMediaId(link) != null) {
                if (!ownership.value) {
                    errorText.value = "Confirm you own this video and it is shared as Anyone with the link (Viewer)."
                } else {
                    // Focus is cleared and saving is set before the coroutine starts, so the
                    // keyboard closes and the form shows as busy right away.
                    focusManager.clearFocus(false)
                    saving.value = true
                    // DemoRequestJob receives the state holders and is invoked with the launched
                    // coroutine's scope. The trimmed name, email and link are passed as values,
                    // not read again from state.
                    scope.launch {
                        DemoRequestJob(
                            repository, name, email, link, phoneInput, companyInput, ownership, saving, errorText,
                            secureLink, statusMessage,
                        )(this)
                    }
                }
            } else {
                errorText.value = "Enter a valid public Google Drive file link (Anyone with the link \u2014 Viewer)."
            }
        }

        /**
         * The message is left-aligned and padded to 22 characters so that task names line up. The
         * line is logged at FINE level, so it is seen only when that logger level is enabled.
         */
        @JvmStatic
        fun logTaskEvent(task: Task, queue: TaskQueue, message: String) {
            TaskRunner.logger.fine(queue.toString() + " " + String.format("%-22s", message) + ": " + task.name)
        }

        /** Tells whether the links can still be played without fetching them again. */
        @JvmStatic
        fun areLinksUsable(links: Map<String, String>, sourceType: MediaSourceType): Boolean {
            // An empty map is never usable.
            if (links.isEmpty()) {
                return false
            }
            // For Google Drive, only one URL matters: "best", then "direct", then any value.
            // Expiry is not checked on this path.
            if (sourceType == MediaSourceType.GDRIVE) {
                val url = links["best"] ?: links["direct"] ?: links.values.firstOrNull()
                return !(url == null || url.isBlank())
            }
            val keys = links.keys
            // Other sources need at least two entries, or else one of the keys "best", "direct" or
            // "offline". For example, a map holding only "720p" is rejected.
            if (keys.size < 2 && !keys.contains("best") && !keys.contains("direct") && !keys.contains("offline")) {
                return false
            }
            // Every entry must pass; the first failing entry makes the whole map unusable.
            for (entry in links.entries) {
                val value = entry.value
                // A blank value skips the checks below and fails at the return false.
                if (!value.isBlank()) {
                    try {
                        // A URL with no "expire" parameter, a non-numeric value, or any parse
                        // failure counts as not expiring, and the entry passes.
                        val expire = Uri.parse(value).getQueryParameter("expire") ?: continue
                        val expiresAt = expire.toLongOrNull() ?: continue
                        // Still valid if it expires more than ten minutes from now.
                        if (System.currentTimeMillis() / 1000 + 600 < expiresAt) {
                            continue
                        }
                    } catch (e: Exception) {
                        continue
                    }
                }
                // Reached for a blank value or an expiry within the next ten minutes. For example,
                // with now at 1000 s, expire 1700 passes (1600 < 1700), but expire 1500 fails.
                return false
            }
            return true
        }

        /**
         * No arguments give the shared empty list; otherwise the values are wrapped as an
         * IntArrayList covering the whole array.
         */
        @JvmStatic
        fun asIntList(vararg values: Int): List<Int> {
            if (values.isEmpty()) {
                return Collections.emptyList()
            }
            return IntArrayList(0, values.size, values)
        }

        /**
         * One step of waiting on AsyncTimeout's queue, which starts at the head node. It returns
         * the first node once its deadline has passed and unlinks it. It returns head itself when
         * the queue stayed empty for the full idle period, and null when the caller should simply
         * call again.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // head must already exist; a null head throws NullPointerException.
            val node = AsyncTimeout.head!!.next
            // Empty queue: wait up to the idle timeout. Head is returned only if the queue is
            // still empty and the full idle time has truly passed, so an early wake-up or a newly
            // added node gives null.
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                return if (AsyncTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS
                ) {
                    AsyncTimeout.head
                } else {
                    null
                }
            }
            // For example, a node due 3_000_000 ns from now gives a wait of 3 ms. After the wait,
            // null is returned and the node stays queued, so the next call checks it again.
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // An expired node is removed from the front and its next link cleared, so it no longer
            // points into the queue.
            AsyncTimeout.head!!.next = node.next
            node.next = null
            return node
        }

        /** Asks the nearest ancestor that can scroll to bring this node into view. */
        @JvmStatic
        suspend fun bringIntoView(node: DelegatableNode, boundsProvider: () -> Rect?) {
            // The cast assumes the node is a Modifier.Node. A detached node returns at once
            // without searching.
            val modifierNode = node as Modifier.Node
            val attached = modifierNode.node.isAttached
            if (!attached) {
                return
            }
            // The search starts at the parent of this node's own modifier node, not the node
            // itself.
            var current: Modifier.Node? = Nodes.parent(modifierNode.node)
            var layoutNode: LayoutNode? = Nodes.requireLayoutNode(node)
            var found: Modifier.Node? = null
            // Climbs from this node's parent through its own layout node, then each ancestor
            // layout node from the tail. A layout node is searched only if its aggregate child
            // kinds have the 0x80000 bit, and a node is entered only if its own kinds have it.
            outer@ while (layoutNode != null) {
                // A layout node whose aggregate kinds lack the bit is skipped as a whole, and the
                // search moves to its parent layout node.
                if ((layoutNode.aggregateChildKindSet() and 0x80000) != 0) {
                    while (current != null) {
                        if ((Nodes.kindSet(current) and 0x80000) != 0) {
                            var candidate: Modifier.Node? = current
                            var stack: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is BringIntoViewNode) {
                                    found = candidate
                                    break@outer
                                }
                                // Within a DelegatingNode, only delegates whose kinds have the bit
                                // are followed, walking the chain through Nodes.child.
                                if ((Nodes.kindSet(candidate) and 0x80000) != 0 && candidate is DelegatingNode) {
                                    var delegate: Modifier.Node? = Nodes.delegate(candidate)
                                    var count = 0
                                    while (delegate != null) {
                                        if ((Nodes.kindSet(delegate) and 0x80000) != 0) {
                                            // With one matching delegate, the search moves into it
                                            // directly. A second match sends the pending candidate
                                            // and every further match onto a stack to visit later.
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector()
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = Nodes.child(delegate)
                                    }
                                    // Exactly one match continues with that delegate without
                                    // touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next node saved on the stack, or null when it is
                                // empty, which ends the search under current.
                                candidate = Nodes.popOrNull(stack)
                            }
                        }
                        current = Nodes.parent(current)
                    }
                }
                layoutNode = layoutNode.parent()
                current = layoutNode?.tail()
            }
            // No BringIntoViewNode anywhere up the tree means there is nothing to scroll, and the
            // call returns quietly.
            val parent = found as BringIntoViewNode? ?: return
            val coordinates = Nodes.requireCoordinator(node)
            // When boundsProvider returns null, the whole node is used: a rect from (0, 0) to its
            // measured size.
            parent.bringChildIntoView(coordinates) { boundsProvider() ?: coordinates.size.toSize().toRect() }
        }

        /**
         * A name must not be empty and may hold only the characters '!' through '~'. Space, tab,
         * control characters and anything non-ASCII throw.
         */
        @JvmStatic
        fun checkName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val c = name[i]
                // The message shows the offending character's code, its index and the whole name.
                if ('!' > c || c >= '\u007f') {
                    throw IllegalArgumentException(
                        format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                    )
                }
            }
        }

        /**
         * Values may be empty. They allow tab, space and '!' through '~'; any other character
         * throws.
         */
        @JvmStatic
        fun checkValue(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                // The value is added to the message only when isSensitiveHeader reports the name
                // as not sensitive.
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                            if (isSensitiveHeader(name)) "" else ": $value"
                    )
                }
            }
        }

        /**
         * Unlike saturatedCast, this throws instead of clamping.
         */
        @JvmStatic
        fun checkedCast(value: Long): Int {
            val result = value.toInt()
            // Guava's checkArgument throws IllegalArgumentException with "Out of range: <value>".
            // For example, 2_147_483_648L turns into Int.MIN_VALUE, the round trip differs, and
            // the call throws.
            Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
            return result
        }

        /** Compares two values, ordering null first. */
        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            // The same reference, including two nulls, is equal without calling compareTo.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        /**
         * toIndex is an exclusive end, so toIndex equal to size is allowed. Only a larger value
         * throws; a negative toIndex is not checked here.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // For example, toIndex 5 with size 5 passes, while 6 throws IndexOutOfBoundsException.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /** Doubles a 16-byte block in GF(2^128), as used for CMAC subkeys. */
        @JvmStatic
        fun doubleBlock(bytes: ByteArray): ByteArray {
            // Any input that is not exactly 16 bytes throws IllegalArgumentException.
            require(bytes.size == 16) { "value must be a block." }
            val result = ByteArray(16)
            for (i in 0 until 16) {
                // Each byte is shifted left by one, and the top bit of the next byte is carried
                // into its low bit. The last byte has no next byte and takes no carry.
                val shifted = (bytes[i].toInt() shl 1 and 0xfe).toByte()
                result[i] = shifted
                if (i < 15) {
                    result[i] = ((bytes[i + 1].toInt() shr 7 and 1) or shifted.toInt()).toByte()
                }
            }
            // bytes[0] is sign-extended, so shr 7 gives -1 when its top bit is set and 0
            // otherwise. Masking with 0x87 then folds 0x87 into the last byte only when a bit was
            // shifted out. For example, a first byte of 0x80 turns a last byte of 0x00 into 0x87.
            result[15] = ((bytes[0].toInt() shr 7 and 0x87) xor result[15].toInt()).toByte()
            return result
        }

        /**
         * Takes the first locale of the current configuration's list, and changes along with that
         * configuration.
         */
        @Composable
        @JvmStatic
        fun defaultLocale(): Locale = LocalConfiguration.current.locales[0]

        /** Hands translated text back to the nodes that asked for it. */
        @JvmStatic
        fun onVirtualViewTranslationResponses(delegate: ContentCaptureDelegate, responses: LongSparseArray<ViewTranslationResponse?>) {
            // Every step may skip a response: no response, no "android:text" value, no text, no
            // node for the id, or no SetTextSubstitution action. One missing piece skips that
            // entry only.
            for (i in 0 until responses.size()) {
                val key = responses.keyAt(i)
                val response = responses.get(key) ?: continue
                val value = response.getValue("android:text") ?: continue
                val text = value.text ?: continue
                // The long virtual view id is turned into an Int to find the node among the
                // delegate's current semantics nodes.
                val node = delegate.currentSemanticsNodes()[key.toInt()] as SemanticsNodeWithAdjustedBounds? ?: continue
                val semanticsNode = node.semanticsNode ?: continue
                val action = semanticsNode.config.getOrNull(SemanticsActions.SetTextSubstitution) as AccessibilityAction<*>?
                    ?: continue
                @Suppress("UNCHECKED_CAST")
                val handler = action.action as ((AnnotatedString) -> Boolean)? ?: continue
                handler(AnnotatedString(text.toString()))
            }
        }
    }
}
