package app.render

import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.recyclerview.widget.Y_2
import androidx.recyclerview.widget.d0_2
import androidx.recyclerview.widget.f0
import androidx.recyclerview.widget.g0_2
import androidx.recyclerview.widget.h0_2

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import collection.LongSparseArray
import collection.Sentinels
import collection.SimpleArrayMap
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.EmojiSpan
import emoji.EmojiSpannable
import emoji.IndexedRunnable
import graphics.Insets
import node.DelegatingNode
import node.GlobalPositionAwareNode
import node.LayoutNode
import node.LayoutState
import node.NodeHelpers
import node.NodeSet
import okhttp.BomAwareReader
import okhttp.ResponseBody
import okhttp.Call as HttpCall
import okhttp.Callback as HttpCallback
import okhttp.Response as HttpResponse
import parser.CharacterReader
import recycler.ItemHolderInfo
import retrofit.CallAdapter
import retrofit.Converter
import retrofit.ExecutorCallbackCall
import retrofit.OkHttpCall
import retrofit.Utils
import retrofit.Call as RetrofitCall
import retrofit.Callback as RetrofitCallback
import retrofit.Response as RetrofitResponse
import scroll.FlingBody
import scroll.ScrollScope
import store.ItemStore
import support.ResultProvider
import util.InitialValueSupplier
import util.StringUtil
import util.SupplierThreadLocal

import kotlinx.coroutines.withContext

import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.function.Supplier

private const val KIND_STRING_JOINER = 9
private const val KIND_PLACEABLE = 20


// The meaning of primary and secondary depends on kind.
@Suppress("UNCHECKED_CAST")
class TaggedHolder(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
):
    ResultProvider,
    EmojiCallback,
    CallAdapter,
    RetrofitCallback,
    HttpCallback,
    Converter,
    FlingBehavior
{
    // ============ Constructors ============

    constructor(kind: Int, secondary: Any?, marker: Boolean, primary: Any?): this(kind, primary, secondary)

    constructor(kind: Int, marker: Boolean): this(kind, null, null)

    constructor(reader: CharacterReader, message: String): this(8, reader.cursorPosition(), message)

    constructor(reader: CharacterReader, format: String, vararg args: Any?): this(8, reader.cursorPosition(), String.format(format, *args))

    constructor(supplier: Supplier<*>): this(7, SupplierThreadLocal(InitialValueSupplier(0), 0), supplier)

    // Deep clone operation for ChangeLists
    constructor(source: TaggedHolder?): this(1, MutableVector<Change>(16), MutableVector<Change>(16)) {
        if (source != null) {
            val oldChanges = source.primary as MutableVector<Change>?
            oldChanges?.forEach { toClone ->
                val clone = Change(toClone.preStart, toClone.preEnd, toClone.originalStart, toClone.originalEnd)
                (this.primary as MutableVector<Change>).add(clone)
            }
        }
    }

    constructor(layoutNode: LayoutNode, policy: MeasurePolicy): this(KIND_PLACEABLE, layoutNode, mutableStateOf(policy))

    constructor(view: View): this(0, view, null) {
        this.secondary = lazy(LazyThreadSafetyMode.NONE, HolderFunction(this, 0))
    }

    constructor(kind: Int): this(kind, null, null) {
        when (kind) {
            12 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            13 -> {
                primary = MutableVector<Reference<*>>(16)
                secondary = ReferenceQueue<Any>()
            }
            14 -> {
                primary = androidx.lifecycle.H_2(20)
                secondary = f0(16)
            }
            15 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            18 -> {
                primary = SimpleArrayMap<Any?, Any?>()
                secondary = LongSparseArray<Any?>()
            }
            19 -> {
                primary = androidx.lifecycle.A_2(2)
                secondary = androidx.lifecycle.A_2(2)
            }
            21 -> {
                primary = MutableVector<LayoutNode>(16)
            }
            28 -> {
                primary = ItemStore(0)
                secondary = ItemStore(0)
            }
            else -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
            }
        }
    }

    constructor(callback: androidx.recyclerview.widget.H_2): this(17, callback, null) {
        val flags = g0_2()
        flags.a = 0
        this.secondary = flags
    }

    constructor(bounds: WindowInsetsAnimation.Bounds): this(5, Insets.toCompatInsets(bounds.lowerBound), Insets.toCompatInsets(bounds.upperBound))

    constructor(decay: DecaySpec): this(27, decay, androidx.compose.foundation.gestures.a_2.b)

    companion object {
        @JvmStatic
        fun dispatchHierarchy(layoutNode: LayoutNode) {
            if (layoutNode.layoutDelegate.layoutState == LayoutState.Idle && !layoutNode.layoutPending &&
                !layoutNode.measurePending && !layoutNode.isDeactivated && layoutNode.isPlaced) {
                val head: androidx.compose.ui.k_2 = layoutNode.nodes.head
                // Bit 0x100 in the aggregate mask means some node from here down is
                // position-aware; when the head lacks it, the whole chain is skipped.
                if ((head.d and 0x100) != 0) {
                    var node: androidx.compose.ui.k_2? = head
                    while (node != null) {
                        if ((node.c and 0x100) != 0) {
                            var current: androidx.compose.ui.k_2? = node
                            var stack: MutableVector<androidx.compose.ui.k_2>? = null
                            while (current != null) {
                                if (current is GlobalPositionAwareNode) {
                                    current.onGloballyPositioned(NodeHelpers.requireCoordinator(current, 256))
                                } else if ((current.c and 0x100) != 0 && current is DelegatingNode) {
                                    var delegate: androidx.compose.ui.k_2? = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 0x100) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<androidx.compose.ui.k_2>(16)
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.i
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeHelpers.pop(stack)
                            }
                        }
                        // The aggregate mask covers this node and all after it, so once it drops
                        // the bit no later node can match and the walk stops.
                        if ((node.d and 0x100) == 0) {
                            break
                        }
                        node = node.i
                    }
                }
            }
            // The flag is cleared and children are visited even when this node was not ready to
            // dispatch, so the whole subtree is always walked once.
            layoutNode.needsOnPositionedDispatch = false
            layoutNode.children.forEach { child ->
                dispatchHierarchy(child)
            }
        }

        @JvmStatic
        fun groupIndex(count: Int, spanCount: Int): Int {
            var span = 0
            var group = 0
            for (i in 0 until count) {
                span++
                if (span == spanCount) {
                    group++
                    span = 0
                } else if (span > spanCount) {
                    group++
                    span = 1
                }
            }
            // Worked example: count 5, spanCount 2 fills two groups with one span left over; 1 + 1
            // is not above 2, so the result is 2.
            return if (span + 1 > spanCount) group + 1 else group
        }
    }

    fun isViewWithinBounds(view: View): Boolean {
        val callback = primary as androidx.recyclerview.widget.H_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        val flags = secondary as g0_2
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a = 24579
        return flags.a()
    }

    fun shiftForInsert(position: Int, count: Int) {
        val lookup = primary as IntArray?
        if (lookup != null && position < lookup.size) {
            val end = position + count
            ensureSize(end)
            val data = primary as IntArray
            // Entries from position onward move up by count, and the opened gap is filled with -1
            // so it reads as unmapped.
            System.arraycopy(data, position, data, end, data.size - position - count)
            Arrays.fill(primary as IntArray, position, end, -1)
            val items = secondary as ArrayList<Any?>?
            if (items != null) {
                // Walks backwards so each item's stored position is shifted once, in place.
                for (i in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<Any?>)[i] as d0_2
                    val itemPosition = item.a
                    if (itemPosition >= position) {
                        item.a = itemPosition + count
                    }
                }
            }
        }
    }

    fun shiftForRemove(position: Int, count: Int) {
        val lookup = primary as IntArray?
        if (lookup != null && position < lookup.size) {
            val end = position + count
            ensureSize(end)
            val data = primary as IntArray
            // Entries after the removed range move down by count; the freed tail is refilled with
            // -1.
            System.arraycopy(data, end, data, position, data.size - position - count)
            val shifted = primary as IntArray
            Arrays.fill(shifted, shifted.size - count, shifted.size, -1)
            val items = secondary as ArrayList<Any?>?
            if (items != null) {
                // Walks backwards because items inside the removed range are deleted by index
                // during the loop.
                for (i in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<Any?>)[i] as d0_2
                    val itemPosition = item.a
                    if (itemPosition >= position) {
                        // Worked example: removing 2 at position 3 drops items at 3 and 4 and
                        // moves an item at 7 to 5.
                        if (itemPosition < end) {
                            (secondary as ArrayList<Any?>).removeAt(i)
                        } else {
                            item.a = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    fun popFromLayoutStep(viewHolder: Y_2, flag: Int): ItemHolderInfo? {
        val layoutHolderMap = primary as SimpleArrayMap<Any?, Any?>
        val index = layoutHolderMap.indexOfKey(viewHolder)
        if (index < 0) {
            return null
        }
        val record = layoutHolderMap.valueAt(index) as h0_2?
        if (record != null) {
            val recordFlags = record.a
            if ((recordFlags and flag) != 0) {
                val remaining = recordFlags and flag.inv()
                record.a = remaining
                val info: ItemHolderInfo?
                if (flag == 4) {
                    info = record.b
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    info = record.c
                }
                // Once neither bit 4 nor bit 8 remains, the record is no longer needed, so it is
                // cleared and handed back through h0_2.d.f.
                if ((remaining and 0xc) == 0) {
                    layoutHolderMap.removeAt(index)
                    record.a = 0
                    record.b = null
                    record.c = null
                    h0_2.d.f(record)
                }
                return info
            }
        }
        return null
    }

    fun release(item: Any?) {
        val stack = stack()
        // The per-thread pool keeps at most 12 items; extra released items are dropped.
        if (stack.size < 12) {
            stack.push(item)
        }
    }

    fun clearDisappearedFlag(viewHolder: Y_2) {
        val record = (primary as SimpleArrayMap<Any?, Any?>)[viewHolder] as h0_2?
        if (record == null) {
            return
        }
        record.a = record.a and 1.inv()
    }

    fun removeViewHolder(viewHolder: Y_2) {
        val oldChangedHolders = secondary as LongSparseArray<Any?>
        var i = oldChangedHolders.size() - 1
        while (i >= 0) {
            if (viewHolder !== oldChangedHolders.valueAt(i)) {
                i--
                continue
            }
            val values = oldChangedHolders.values
            val old = values[i]
            val deleted = Sentinels.DELETED
            // The slot is marked deleted rather than removed, and garbage is set so the array
            // compacts later; an already deleted slot is left as is.
            if (old !== deleted) {
                values[i] = deleted
                oldChangedHolders.garbage = true
            }
            break
        }
        val record = (primary as SimpleArrayMap<Any?, Any?>).remove(viewHolder) as h0_2?
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            h0_2.d.f(record)
        }
    }

    fun reset() {
        val builder = secondary as StringBuilder?
        if (builder != null) {
            // Builders longer than 8192 chars are not returned to the pool, so very large buffers
            // are not kept alive.
            if (builder.length <= 8192) {
                builder.delete(0, builder.length)
                StringUtil.builderPool.release(builder)
            }
            secondary = null
        }
        primary = null
    }

    fun value(): String {
        val builder = secondary as StringBuilder?
        if (builder != null) {
            // The text is fixed as a String and the builder goes back to the pool, so later
            // appends start from primary again.
            primary = builder.toString()
            StringUtil.releaseBuilder(secondary as StringBuilder)
            secondary = null
            return primary as String
        }
        val data = primary as String?
        return data ?: ""
    }

    override fun result(): Any? {
        return primary as EmojiSpannable?
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        var reader = body.reader
        if (reader == null) {
            val source = body.source()
            val contentType = body.contentType()
            // Without a charset in the content type the body is decoded as UTF-8; the reader is
            // cached on the body so it is built only once.
            val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            reader = BomAwareReader(source, charset)
            body.reader = reader
        }
        val jsonReader: JsonReader = (primary as Gson).newJsonReader(reader)
        val result: Any?
        try {
            result = (secondary as TypeAdapter<*>).read(jsonReader)
            // Trailing content after the first JSON value is an error rather than being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            body.close()
        }
        return result
    }

    override fun responseType(): Type {
        return primary as Type
    }

    override fun onFailure(call: RetrofitCall, t: Throwable) {
        (secondary as ExecutorCallbackCall).callbackExecutor.execute(IndexedRunnable(this, primary as RetrofitCallback, t, 7))
    }

    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // Metadata with bit 4 set is skipped with no span, but true still keeps processing going.
        if ((metadata.flags and 4) > 0) {
            return true
        }
        if (primary as EmojiSpannable? == null) {
            // The spannable is created lazily on the first emoji, so text with none never gets
            // copied.
            primary = EmojiSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = EmojiSpan(metadata)
        (primary as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun adapt(call: OkHttpCall): Any? {
        val executor = secondary as Executor?
        return if (executor != null) ExecutorCallbackCall(executor, call) else call
    }

    override fun onResponse(call: RetrofitCall, response: RetrofitResponse) {
        (secondary as ExecutorCallbackCall).callbackExecutor.execute(IndexedRunnable(this, primary as RetrofitCallback, response, 6))
    }

    fun add(node: LayoutNode, affectsLookahead: Boolean) {
        val approachSet = secondary as androidx.lifecycle.A_2
        val lookaheadSet = primary as androidx.lifecycle.A_2
        // A lookahead node is queued in both sets; a plain node is queued for approach only when
        // lookahead does not already hold it.
        if (affectsLookahead) {
            lookaheadSet.e(node)
            approachSet.e(node)
        } else if (!(lookaheadSet.b as NodeSet).contains(node)) {
            approachSet.e(node)
        }
    }

    fun addToPostLayout(viewHolder: Y_2, info: ItemHolderInfo?) {
        val layoutHolderMap = primary as SimpleArrayMap<Any?, Any?>
        var record = layoutHolderMap[viewHolder] as h0_2?
        if (record == null) {
            record = h0_2.a()
            layoutHolderMap.put(viewHolder, record)
        }
        record!!.c = info
        record.a = record.a or 8
    }

    fun append(c: Char) {
        val builder = secondary as StringBuilder?
        if (builder != null) {
            builder.append(c)
        } else if (primary as String? != null) {
            val borrowed = StringUtil.borrowBuilder()
            secondary = borrowed
            borrowed.append(primary as String)
            primary = null
            (secondary as StringBuilder).append(c)
        } else {
            primary = c.toString()
        }
    }

    fun append(text: String) {
        val builder = secondary as StringBuilder?
        if (builder != null) {
            builder.append(text)
        } else if (primary as String? != null) {
            val borrowed = StringUtil.borrowBuilder()
            secondary = borrowed
            borrowed.append(primary as String)
            primary = null
            (secondary as StringBuilder).append(text)
        } else {
            primary = text
        }
    }

    fun trackChange(change: Change?, start: Int, end: Int, delta: Int) {
        val changes = secondary as MutableVector<Change>
        val offset: Int
        if (changes.size == 0) {
            offset = 0
        } else {
            val last = changes.last()
            // The offset is how far the last change has shifted positions, so new starts map back
            // to original coordinates.
            offset = last.preEnd - last.originalEnd
        }
        var current = change
        if (current == null) {
            // Worked example: with offset 3, a change at 10..12 maps to original 7..9.
            val originalStart = start - offset
            current = Change(start, end + delta, originalStart, end - start + originalStart)
        } else {
            if (current.preStart > start) {
                current.preStart = start
                current.originalStart = start
            }
            val currentEnd = current.preEnd
            if (end > currentEnd) {
                // The end gap between pre and original positions is kept when the range grows, so
                // the original end stays aligned.
                val endOffset = currentEnd - current.originalEnd
                current.preEnd = end
                current.originalEnd = end - endOffset
            }
            current.preEnd += delta
        }
        changes.add(current)
    }

    fun borrow(): Any? {
        val stack = stack()
        if (!stack.isEmpty()) {
            return stack.pop()
        }
        return (secondary as Supplier<*>).get()
    }

    fun clear() {
        val lookup = primary as IntArray?
        if (lookup != null) {
            Arrays.fill(lookup, -1)
        }
        secondary = null
    }

    fun clearLayoutNodes() {
        (primary as MutableVector<*>).clear()
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        // Exceptions thrown by the callback are logged rather than propagated, except fatal ones,
        // which throwIfFatal rethrows.
        try {
            (primary as RetrofitCallback).onFailure(secondary as OkHttpCall, e)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    override fun onResponse(call: HttpCall, rawResponse: HttpResponse) {
        val callback = primary as RetrofitCallback
        val okHttpCall = secondary as OkHttpCall
        val response: RetrofitResponse = try {
            okHttpCall.parseResponse(rawResponse)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            try {
                callback.onFailure(okHttpCall, e)
            } catch (e1: Throwable) {
                Utils.throwIfFatal(e1)
                e1.printStackTrace()
            }
            // On a parse failure the callback gets onFailure only, and onResponse is never called.
            return
        }
        try {
            callback.onResponse(okHttpCall, response)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    fun contains(node: LayoutNode, affectsLookahead: Boolean): Boolean {
        var contains = ((primary as androidx.lifecycle.A_2).b as NodeSet).contains(node)
        if (!affectsLookahead) {
            // Without lookahead, membership in either set counts.
            if (!contains && !((secondary as androidx.lifecycle.A_2).b as NodeSet).contains(node)) {
                contains = false
            } else {
                contains = true
            }
        }
        return contains
    }

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        return withContext(secondary as MotionDurationScale, FlingBody(initialVelocity, this@TaggedHolder, this, null))
    }

    fun ensureSize(position: Int) {
        val lookup = primary as IntArray?
        if (lookup == null) {
            // A fresh table holds at least 11 entries, all -1.
            val created = IntArray(Math.max(position, 10) + 1)
            primary = created
            Arrays.fill(created, -1)
        } else if (position >= lookup.size) {
            var length = lookup.size
            while (length <= position) {
                // Worked example: length 10 and position 25 double to 20, then 40.
                length *= 2
            }
            val grown = IntArray(length)
            primary = grown
            System.arraycopy(lookup, 0, grown, 0, lookup.size)
            val resized = primary as IntArray
            Arrays.fill(resized, lookup.size, resized.size, -1)
        }
    }

    fun findOneViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = primary as androidx.recyclerview.widget.H_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val next = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var i = fromIndex
        while (i != toIndex) {
            val child: View?
            when (callback.a) {
                0 -> child = (callback.b as androidx.recyclerview.widget.J_2).t(i)
                else -> child = (callback.b as androidx.recyclerview.widget.J_2).t(i)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            val flags = secondary as g0_2
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            // A preferred match returns at once; an acceptable match only remembers the last one
            // found, in case no preferred child turns up.
            if (preferredFlags != 0) {
                flags.a = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags
                if (flags.a()) {
                    acceptableMatch = child
                }
            }
            i += next
        }
        return acceptableMatch
    }

    fun inputMethodManager(): InputMethodManager {
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                val builder = StringBuilder("ChangeList(changes=[")
                val changes = primary as MutableVector<Change>
                changes.forEachIndexed { i, change ->
                    builder.append("(" + change.originalStart + "," + change.originalEnd + ")->(" + change.preStart + "," + change.preEnd + ")")
                    if (i < (primary as MutableVector<*>).size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append("])").toString()
            }
            5 -> return "Bounds{lower=" + (primary as Insets?) + " upper=" + (secondary as Insets?) + "}"
            8 -> return "<" + (primary as String?) + ">: " + (secondary as String?)
            KIND_STRING_JOINER -> {
                val builder = secondary as StringBuilder?
                var s: String?
                if (builder != null) {
                    s = builder.toString()
                } else {
                    s = primary as String?
                    if (s == null) {
                        s = ""
                    }
                }
                return s
            }
            11 -> return "AnimationResult(endReason=" + (secondary as androidx.compose.animation.core.j_2?) + ", endState=" +
                    (primary as androidx.compose.animation.core.m_2?) + ")"
            else -> return super.toString()
        }
    }

    fun measurePolicy(): MeasurePolicy {
        return (secondary as MutableState<*>).value as MeasurePolicy
    }

    fun stack(): ArrayDeque<Any?> {
        val threadLocal = primary as SupplierThreadLocal as ThreadLocal<Any?>
        // The pool sits behind a SoftReference, so it may be reclaimed under memory pressure and
        // is rebuilt empty.
        var stack = (threadLocal.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (stack == null) {
            stack = ArrayDeque()
            threadLocal.set(SoftReference(stack))
        }
        return stack
    }

    fun hasData(): Boolean {
        return secondary as StringBuilder? != null || primary as String? != null
    }

    fun clearSparseCounts() {
        (primary as SparseIntArray).clear()
    }

    fun isNotEmpty(): Boolean {
        return !(((secondary as androidx.lifecycle.A_2).b as NodeSet).isEmpty() &&
                ((primary as androidx.lifecycle.A_2).b as NodeSet).isEmpty())
    }
}
