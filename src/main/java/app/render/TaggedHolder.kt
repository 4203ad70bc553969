/*
 * Bundles many unrelated helpers into one class: kind selects the role, and primary and secondary
 * hold that role's two pieces of state, set up by the matching constructor. Each method casts the
 * fields to the types its role expects, so calling a method on a holder built for another kind
 * fails with a cast error. The roles include a String accumulator, a per-thread object pool, a
 * list of text changes, RecyclerView position and animation-record bookkeeping, paired layout-node
 * sets, Retrofit adapter, converter and callback bridges, an emoji span collector, a view bounds
 * checker and a fling behaviour. Several roles borrow pooled objects, so their release and reset
 * steps must run for those objects to be reused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.render

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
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
import androidx.compose.ui.Modifier
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationState
import androidx.compose.foundation.gestures.DefaultScrollMotionDurationScale
import androidx.compose.ui.node.DepthSortedSet
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.core.graphics.Insets
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNode.LayoutState
import okhttp3.ResponseBody
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import org.jsoup.internal.StringUtil
import org.jsoup.parser.CharacterReader
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Call as RetrofitCall
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response as RetrofitResponse
import androidx.compose.foundation.gestures.ScrollScope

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

/**
 * Kind of the String accumulator: append, value, reset and hasData treat primary as a pending
 * String and secondary as a borrowed StringBuilder, and toString reads this kind the same way
 * value() does.
 */
private const val KIND_STRING_JOINER = 9
/**
 * Kind built by the LayoutNode constructor, whose secondary is a MutableState holding the measure
 * policy.
 */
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
    CallAdapter<Any?, Any?>,
    RetrofitCallback<Any?>,
    HttpCallback,
    Converter<Any?, Any?>,
    FlingBehavior
{
    // ============ Constructors ============

    constructor(kind: Int, secondary: Any?, marker: Boolean, primary: Any?): this(kind, primary, secondary)

    // The marker argument is ignored, and both fields start null.
    constructor(kind: Int, marker: Boolean): this(kind, null, null)

    // Kind 8 records the reader's current position in primary and the message in secondary.
    constructor(reader: CharacterReader, message: String): this(8, reader.pos(), message)

    // Works like the two-argument form, with the message built by String.format from format and
    // args.
    constructor(reader: CharacterReader, format: String, vararg args: Any?): this(8, reader.pos(), String.format(format, *args))

    // Kind 7 pool: withInitial gives each thread its own SoftReference to an empty ArrayDeque.
    // Secondary is the Supplier that borrow() falls back to when that deque is empty.
    constructor(supplier: Supplier<*>): this(7, ThreadLocal.withInitial { SoftReference(ArrayDeque<Any?>()) }, supplier)

    // Deep clone operation for ChangeLists
    constructor(source: TaggedHolder?): this(1, MutableVector<Change>(16), MutableVector<Change>(16)) {
        // A null source yields an empty list. Otherwise each Change in source.primary is copied
        // field by field, so later edits to the clone's Change objects leave the source untouched.
        // Secondary starts as a fresh empty vector.
        if (source != null) {
            val oldChanges = source.primary as MutableVector<Change>?
            oldChanges?.forEach { toClone ->
                val clone = Change(toClone.preStart, toClone.preEnd, toClone.originalStart, toClone.originalEnd)
                (this.primary as MutableVector<Change>).add(clone)
            }
        }
    }

    // Wrapping the policy in mutableStateOf makes measurePolicy() a snapshot state read, which
    // Compose records as a dependency when it happens inside an observed scope.
    constructor(layoutNode: LayoutNode, policy: MeasurePolicy): this(KIND_PLACEABLE, layoutNode, mutableStateOf(policy))

    // Kind 0 keeps the view in primary. Secondary is set in the body, not the delegation call,
    // because HolderFunction needs this. LazyThreadSafetyMode.NONE does no locking, so
    // inputMethodManager() must not be called for the first time from two threads at once.
    constructor(view: View): this(0, view, null) {
        this.secondary = lazy(LazyThreadSafetyMode.NONE, HolderFunction(this, 0))
    }

    // Preallocates the containers that each kind's methods cast to. Kinds not listed here get two
    // empty ArrayLists.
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
                primary = ArrayList<Any?>(20)
                secondary = ArrayList<Any?>(16)
            }
            // Kind 15: clearSparseCounts empties primary.
            15 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            // Kind 18 pairs the holder-to-InfoRecord map in primary with a LongSparseArray of
            // holders in secondary. popFromLayoutStep, addToPostLayout, clearDisappearedFlag and
            // removeViewHolder all use this pair.
            18 -> {
                primary = SimpleArrayMap<Any?, Any?>()
                secondary = LongSparseArray<Any?>()
            }
            // Kind 19: primary is the lookahead set and secondary the approach set, which add,
            // contains and isNotEmpty read.
            19 -> {
                primary = DepthSortedSet(false)
                secondary = DepthSortedSet(false)
            }
            // Kind 21 leaves secondary null, and clearLayoutNodes empties this vector.
            21 -> {
                primary = MutableVector<LayoutNode>(16)
            }
            28 -> {
                primary = ArrayList<Any?>(0)
                secondary = ArrayList<Any?>(0)
            }
            else -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
            }
        }
    }

    // Kind 17: the callback supplies parent and child edges. Secondary is one reusable BoundFlags
    // that every check overwrites, so checks on the same holder must not run concurrently.
    constructor(callback: BoundCheckCallback): this(17, callback, null) {
        val flags = BoundFlags()
        flags.boundFlags = 0
        this.secondary = flags
    }

    // Kind 5 converts both platform insets to their compat form, and toString prints them as lower
    // and upper.
    constructor(bounds: WindowInsetsAnimation.Bounds): this(5, Insets.toCompatInsets(bounds.lowerBound), Insets.toCompatInsets(bounds.upperBound))

    // Kind 27: secondary is the MotionDurationScale that performFling adds to its coroutine
    // context.
    constructor(decay: DecaySpec): this(27, decay, DefaultScrollMotionDurationScale)

    companion object {
        // Walks a LayoutNode tree depth-first, calling onGloballyPositioned on each node in the
        // modifier chain whose kindSet has bit 0x100. A node's chain is visited only when the node
        // is idle, has no pending layout or measure, is not deactivated and is placed. The flag
        // reset and the recursion into children run either way, so a skipped parent still lets its
        // children be visited.
        @JvmStatic
        fun dispatchHierarchy(layoutNode: LayoutNode) {
            if (layoutNode.layoutDelegate.layoutState == LayoutState.Idle && !layoutNode.layoutPending &&
                !layoutNode.measurePending && !layoutNode.isDeactivated && layoutNode.isPlaced) {
                val head: Modifier.Node = layoutNode.nodes.head
                // The aggregate set covers this node and every node after it in the chain, so a
                // clear bit here means nothing in the chain needs visiting.
                if ((head.aggregateChildKindSet and 0x100) != 0) {
                    var node: Modifier.Node? = head
                    while (node != null) {
                        if ((node.kindSet and 0x100) != 0) {
                            // Delegate trees are walked without recursion: current is the node in
                            // hand, and stack holds matching nodes still to visit.
                            var current: Modifier.Node? = node
                            var stack: MutableVector<Modifier.Node>? = null
                            while (current != null) {
                                if (current is GlobalPositionAwareModifierNode) {
                                    current.onGloballyPositioned(current.requireCoordinator(Nodes.GlobalPositionAware))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegatingNode) {
                                    var delegate: Modifier.Node? = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            // From the second match on, the first match still held
                                            // in current and every later match are pushed onto the
                                            // stack instead of being visited directly.
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<Modifier.Node>(16)
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, current already holds it and the
                                    // loop goes on with it. With none or several, the next node is
                                    // popped from the stack below.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)
                            }
                        }
                        // Stops as soon as no later node in the chain carries the bit.
                        if ((node.aggregateChildKindSet and 0x100) == 0) {
                            break
                        }
                        node = node.child
                    }
                }
            }
            // Cleared for every node visited, including those the guard above skipped.
            layoutNode.needsOnPositionedDispatch = false
            layoutNode.children.forEach { child ->
                dispatchHierarchy(child)
            }
        }

        // For a positive spanCount, span resets to 0 each time it reaches spanCount, so it stays
        // below spanCount and the result equals count / spanCount. For example, count 5 and
        // spanCount 2 complete two groups, span ends at 1, and 1 + 1 is not above 2, so the result
        // is 2.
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
            return if (span + 1 > spanCount) group + 1 else group
        }
    }

    // Fills the shared BoundFlags with the parent's edges and this view's edges, then tests them
    // through boundsMatch against the fixed mask 24579.
    fun isViewWithinBounds(view: View): Boolean {
        val callback = primary as BoundCheckCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        val flags = secondary as BoundFlags
        flags.rvStart = parentStart
        flags.rvEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        flags.boundFlags = 24579
        return flags.boundsMatch()
    }

    // Opens count slots at position in the lookup. Entries from position onward shift right by
    // count, the last count entries fall off the end, and the gap is filled with -1. Full-span
    // items at or after position move up by count. For size 11, position 2 and count 3, data[2..7]
    // moves to [5..10] and [2..4] become -1. Nothing happens when there is no lookup or position
    // is past its end.
    fun shiftForInsert(position: Int, count: Int) {
        val lookup = primary as IntArray?
        if (lookup != null && position < lookup.size) {
            val end = position + count
            // ensureSize may replace primary with a larger array, so the array is read again
            // afterwards.
            ensureSize(end)
            val data = primary as IntArray
            System.arraycopy(data, position, data, end, data.size - position - count)
            Arrays.fill(primary as IntArray, position, end, -1)
            val items = secondary as ArrayList<Any?>?
            if (items != null) {
                for (i in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<Any?>)[i] as FullSpanItem
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        item.position = itemPosition + count
                    }
                }
            }
        }
    }

    // Closes the slots [position, end): later entries shift left by count, and the freed tail is
    // set to -1. Full-span items inside the range are dropped and those after it move down by
    // count. For position 2 and count 3, an item at 4 is dropped and one at 7 becomes 4.
    fun shiftForRemove(position: Int, count: Int) {
        val lookup = primary as IntArray?
        if (lookup != null && position < lookup.size) {
            val end = position + count
            ensureSize(end)
            val data = primary as IntArray
            System.arraycopy(data, end, data, position, data.size - position - count)
            val shifted = primary as IntArray
            Arrays.fill(shifted, shifted.size - count, shifted.size, -1)
            val items = secondary as ArrayList<Any?>?
            if (items != null) {
                // Walking backward keeps the remaining indexes valid while removeAt shifts the
                // list.
                for (i in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<Any?>)[i] as FullSpanItem
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (secondary as ArrayList<Any?>).removeAt(i)
                        } else {
                            item.position = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    // Returns a holder's pre-layout info (flag 4) or post-layout info (flag 8) and clears that bit
    // from its record. Returns null when the holder has no record, the record is null, or the bit
    // is not set. Any other flag throws once the record has a bit of it set.
    fun popFromLayoutStep(viewHolder: ViewHolder, flag: Int): ItemHolderInfo? {
        val layoutHolderMap = primary as SimpleArrayMap<Any?, Any?>
        val index = layoutHolderMap.indexOfKey(viewHolder)
        if (index < 0) {
            return null
        }
        val record = layoutHolderMap.valueAt(index) as InfoRecord?
        if (record != null) {
            val recordFlags = record.flags
            if ((recordFlags and flag) != 0) {
                val remaining = recordFlags and flag.inv()
                record.flags = remaining
                val info: ItemHolderInfo?
                if (flag == 4) {
                    info = record.preInfo
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    info = record.postInfo
                }
                // Once neither bit 4 nor bit 8 remains, the record is no longer needed, so it is
                // cleared and handed back to InfoRecord.pool.
                if ((remaining and 0xc) == 0) {
                    layoutHolderMap.removeAt(index)
                    record.flags = 0
                    record.preInfo = null
                    record.postInfo = null
                    InfoRecord.pool.release(record)
                }
                return info
            }
        }
        return null
    }

    // Returns an item to the calling thread's pool. Once the pool holds 12 items, further items
    // are not kept.
    fun release(item: Any?) {
        val stack = stack()
        if (stack.size < 12) {
            stack.push(item)
        }
    }

    // Clears bit 1 of the holder's record flags and leaves the record in the map even if no bits
    // remain.
    fun clearDisappearedFlag(viewHolder: ViewHolder) {
        val record = (primary as SimpleArrayMap<Any?, Any?>)[viewHolder] as InfoRecord?
        if (record == null) {
            return
        }
        record.flags = record.flags and 1.inv()
    }

    // Removes the first entry that is this exact holder, searching from the end of the
    // old-changed-holders array. Then drops the holder's record from the map, resets it and
    // returns it to InfoRecord.pool.
    fun removeViewHolder(viewHolder: ViewHolder) {
        val oldChangedHolders = secondary as LongSparseArray<Any?>
        var i = oldChangedHolders.size() - 1
        while (i >= 0) {
            if (viewHolder !== oldChangedHolders.valueAt(i)) {
                i--
                continue
            }
            // The slot is marked deleted rather than removed, and the array compacts later.
            oldChangedHolders.removeAt(i)
            break
        }
        val record = (primary as SimpleArrayMap<Any?, Any?>).remove(viewHolder) as InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    // Empties the accumulator. A builder of up to 8192 chars is cleared and handed back to
    // StringUtil, and a longer one is just dropped.
    fun reset() {
        val builder = secondary as StringBuilder?
        if (builder != null) {
            if (builder.length <= 8192) {
                builder.delete(0, builder.length)
                StringUtil.releaseBuilder(builder)
            }
            secondary = null
        }
        primary = null
    }

    // Turns a borrowed builder into a String cached in primary and hands the builder back, so
    // later appends start again from that String.
    fun value(): String {
        val builder = secondary as StringBuilder?
        if (builder != null) {
            primary = builder.toString()
            StringUtil.releaseBuilder(secondary as StringBuilder)
            secondary = null
            return primary as String
        }
        val data = primary as String?
        return data ?: ""
    }

    // The spannable that handleEmoji built, or null if it has added no span.
    override fun result(): Any? {
        return primary as EmojiSpannable?
    }

    // Reads one value from the body with the Gson reader and TypeAdapter. Content left after that
    // value raises JsonIOException. The body is closed in finally, both on success and on any
    // exception.
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        val reader = body.charStream()
        val jsonReader: JsonReader = (primary as Gson).newJsonReader(reader)
        val result: Any?
        try {
            result = (secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            body.close()
        }
        return result
    }

    override fun responseType(): Type {
        return primary as Type
    }

    // Posts the failure onto the executor of the ExecutorCallbackCall in secondary, packing the
    // delegate callback from primary and the throwable into an IndexedRunnable.
    override fun onFailure(call: RetrofitCall<Any?>, t: Throwable) {
        (secondary as ExecutorCallbackCall<*>).callbackExecutor.execute(IndexedRunnable(this, primary as RetrofitCallback<Any?>, t, 7))
    }

    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean {
        // An emoji the system should render itself is skipped with no span, but true still keeps processing going.
        if (metadata.isPreferredSystemRender) {
            return true
        }
        // The spannable is created when the first span is added. It wraps the sequence itself when
        // that is already Spannable, and a SpannableString copy otherwise.
        if (primary as EmojiSpannable? == null) {
            primary = EmojiSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = TypefaceEmojiSpan(metadata)
        (primary as EmojiSpannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    // Wraps the call in an ExecutorCallbackCall when an executor was given, so its callbacks run
    // through that executor. When secondary is null, the call is returned unchanged.
    override fun adapt(call: RetrofitCall<Any?>): Any? {
        val executor = secondary as Executor?
        return if (executor != null) ExecutorCallbackCall(executor, call) else call
    }

    // Posts the response the same way onFailure posts a failure.
    override fun onResponse(call: RetrofitCall<Any?>, response: RetrofitResponse<Any?>) {
        (secondary as ExecutorCallbackCall<*>).callbackExecutor.execute(IndexedRunnable(this, primary as RetrofitCallback<Any?>, response, 6))
    }

    // With affectsLookahead, the node goes into both sets. Otherwise it joins the approach set
    // unless the lookahead set already holds it.
    fun add(node: LayoutNode, affectsLookahead: Boolean) {
        val approachSet = secondary as DepthSortedSet
        val lookaheadSet = primary as DepthSortedSet
        if (affectsLookahead) {
            lookaheadSet.add(node)
            approachSet.add(node)
        } else if (!lookaheadSet.contains(node)) {
            approachSet.add(node)
        }
    }

    // Takes a record from InfoRecord.obtain when the holder has none, stores the post-layout info,
    // and sets bit 8 so that popFromLayoutStep can return that info.
    fun addToPostLayout(viewHolder: ViewHolder, info: ItemHolderInfo?) {
        val layoutHolderMap = primary as SimpleArrayMap<Any?, Any?>
        var record = layoutHolderMap[viewHolder] as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            layoutHolderMap.put(viewHolder, record)
        }
        record!!.postInfo = info
        record.flags = record.flags or 8
    }

    // A first value is kept as a plain String in primary. The next append borrows a StringBuilder
    // from StringUtil, copies primary into it, clears primary, and appends to the builder from
    // then on.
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

    // Follows the same promotion rule as the Char overload, for a whole String.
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

    // Appends a change that maps a range in the current text back to the original text. offset is
    // the net shift left by earlier changes: the last change's preEnd minus its originalEnd. With
    // no prior change, start 3, end 5 and delta 2 give (3,7) from original (3,5). A next call with
    // start 10, end 12 and delta -1 then has offset 2 and gives (10,11) from (8,10). A passed-in
    // change is widened to cover end, keeping its own offset, before delta is added to its preEnd.
    fun trackChange(change: Change?, start: Int, end: Int, delta: Int) {
        val changes = secondary as MutableVector<Change>
        val offset: Int
        if (changes.size == 0) {
            offset = 0
        } else {
            val last = changes.last()
            offset = last.preEnd - last.originalEnd
        }
        var current = change
        if (current == null) {
            val originalStart = start - offset
            current = Change(start, end + delta, originalStart, end - start + originalStart)
        } else {
            if (current.preStart > start) {
                current.preStart = start
                current.originalStart = start
            }
            val currentEnd = current.preEnd
            if (end > currentEnd) {
                val endOffset = currentEnd - current.originalEnd
                current.preEnd = end
                current.originalEnd = end - endOffset
            }
            current.preEnd += delta
        }
        changes.add(current)
    }

    // Pops a pooled object for this thread, or makes a new one with the Supplier when the pool is
    // empty.
    fun borrow(): Any? {
        val stack = stack()
        if (!stack.isEmpty()) {
            return stack.pop()
        }
        return (secondary as Supplier<*>).get()
    }

    // Marks every lookup slot unassigned with -1 and drops the full-span item list.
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

    // Forwards the OkHttp failure to the Retrofit callback together with the OkHttpCall from
    // secondary. Utils.throwIfFatal sees any throwable from the callback first, and what it lets
    // through is printed rather than rethrown.
    override fun onFailure(call: HttpCall, e: IOException) {
        try {
            (primary as RetrofitCallback<Any?>).onFailure(secondary as OkHttpCall, e)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    // A parse failure is reported through callback.onFailure, and onResponse is not called.
    // Throwables from either callback get the same throwIfFatal-then-print handling.
    override fun onResponse(call: HttpCall, rawResponse: HttpResponse) {
        val callback = primary as RetrofitCallback<Any?>
        val okHttpCall = secondary as OkHttpCall
        val response: RetrofitResponse<Any?> = try {
            okHttpCall.parseResponse(rawResponse)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            try {
                callback.onFailure(okHttpCall, e)
            } catch (e1: Throwable) {
                Utils.throwIfFatal(e1)
                e1.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(okHttpCall, response)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    // With affectsLookahead, only the lookahead set is checked. Otherwise the node counts if
    // either set holds it.
    fun contains(node: LayoutNode, affectsLookahead: Boolean): Boolean {
        var contains = (primary as DepthSortedSet).contains(node)
        if (!affectsLookahead) {
            if (!contains && !(secondary as DepthSortedSet).contains(node)) {
                contains = false
            } else {
                contains = true
            }
        }
        return contains
    }

    // Runs FlingBody with the MotionDurationScale from secondary added to the coroutine context,
    // and returns its result as the remaining velocity.
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        return withContext(secondary as MotionDurationScale, FlingBody(initialVelocity, this@TaggedHolder, this, null))
    }

    // Makes index position valid. A missing lookup is created with size max(position, 10) + 1, so
    // position 4 gives 11. An existing one doubles until it exceeds position, so size 11 with
    // position 30 grows to 44. Old entries are copied, and new slots are filled with -1.
    fun ensureSize(position: Int) {
        val lookup = primary as IntArray?
        if (lookup == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            primary = created
            Arrays.fill(created, -1)
        } else if (position >= lookup.size) {
            var length = lookup.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            primary = grown
            System.arraycopy(lookup, 0, grown, 0, lookup.size)
            val resized = primary as IntArray
            Arrays.fill(resized, lookup.size, resized.size, -1)
        }
    }

    // Scans children from fromIndex toward toIndex, excluding toIndex, in either direction. The
    // first child that matches preferredFlags is returned at once. Otherwise the last scanned
    // child that matches acceptableFlags is returned, or null if none does. A zero mask skips its
    // test.
    fun findOneViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = primary as BoundCheckCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val next = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var i = fromIndex
        while (i != toIndex) {
            val child: View?
            when (callback.kind) {
                0 -> child = callback.layoutManager.getChildAt(i)
                else -> child = callback.layoutManager.getChildAt(i)
            }
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            val flags = secondary as BoundFlags
            flags.rvStart = parentStart
            flags.rvEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            if (preferredFlags != 0) {
                flags.boundFlags = preferredFlags
                if (flags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.boundFlags = acceptableFlags
                if (flags.boundsMatch()) {
                    acceptableMatch = child
                }
            }
            i += next
        }
        return acceptableMatch
    }

    // Creates the InputMethodManager through the lazy on the first call and returns that same
    // instance afterwards.
    fun inputMethodManager(): InputMethodManager {
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    // Kinds without a case here fall back to the default Object string.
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
            11 -> return "AnimationResult(endReason=" + (secondary as AnimationEndReason?) + ", endState=" +
                    (primary as AnimationState<*, *>?) + ")"
            else -> return super.toString()
        }
    }

    fun measurePolicy(): MeasurePolicy {
        return (secondary as MutableState<*>).value as MeasurePolicy
    }

    // Returns this thread's pool. When the garbage collector has cleared the soft reference, a new
    // empty deque replaces it, so pooled items can vanish under memory pressure.
    fun stack(): ArrayDeque<Any?> {
        val threadLocal = primary as ThreadLocal<Any?>
        var stack = (threadLocal.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (stack == null) {
            stack = ArrayDeque()
            threadLocal.set(SoftReference(stack))
        }
        return stack
    }

    // True while either a pending String or a borrowed builder is held.
    fun hasData(): Boolean {
        return secondary as StringBuilder? != null || primary as String? != null
    }

    fun clearSparseCounts() {
        (primary as SparseIntArray).clear()
    }

    // True if either set holds any node.
    fun isNotEmpty(): Boolean {
        return !((secondary as DepthSortedSet).isEmpty() &&
                (primary as DepthSortedSet).isEmpty())
    }
}
