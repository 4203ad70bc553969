package app.render

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import androidx.core.util.Pools
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response as HttpResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The types that TaggedHolder's kinds work with where the library keeps its own package-private
// or private (recyclerview, emoji2, retrofit, foundation's change tracker), each with only the
// members that TaggedHolder uses.

/** What an emoji pass hands back when it is done. */
interface ResultProvider {
    fun result(): Any?
}

/** Called for each emoji that a pass over some text finds. */
interface EmojiCallback {
    /**
     * Returning true continues the pass to the next emoji, and false stops it.
     */
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean
}

/** The spannable that emoji spans are added to. */
class EmojiSpannable(spannable: Spannable) : Spannable by spannable

/** Hands a response (kind 6) or a failure (kind 7) to [callback] for the call that [holder] wraps. */
class IndexedRunnable(private val holder: TaggedHolder, private val callback: Callback<Any?>, private val value: Any?, private val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // holder.secondary must be a retrofit Call, or this cast throws.
        val call = holder.secondary as Call<Any?>
        // A call canceled after its response arrived is reported as a failure rather than a
        // response.
        if (kind == 6 && call.isCanceled) {
            callback.onFailure(call, IOException("Canceled"))
        } else if (kind == 6) {
            callback.onResponse(call, value as Response<Any?>)
        } else {
            // Any kind other than 6 treats value as the Throwable.
            callback.onFailure(call, value as Throwable)
        }
    }
}

/** A call whose callbacks run on [callbackExecutor]. */
class ExecutorCallbackCall<T>(@JvmField val callbackExecutor: Executor, delegate: Call<T>) : Call<T> by delegate

/** A call made with OkHttp, which turns OkHttp's raw response into a retrofit response. */
interface OkHttpCall : Call<Any?> {
    fun parseResponse(rawResponse: HttpResponse): Response<Any?>
}

object Utils {
    /** Rethrows the errors that no callback should swallow. */
    fun throwIfFatal(t: Throwable) {
        // Only errors the VM cannot recover from are rethrown. Everything else returns normally.
        when (t) {
            is VirtualMachineError, is ThreadDeath, is LinkageError -> throw t
        }
    }
}

/** One tracked text change: its range now ([preStart], [preEnd]) and in the original text. */
class Change(var preStart: Int, var preEnd: Int, var originalStart: Int, var originalEnd: Int)

typealias DecaySpec = DecayAnimationSpec<Float>

/**
 * The body of TaggedHolder's fling (kind 27): scrolls by a decay from [initialVelocity] until the
 * scroll stops taking the deltas, and returns the velocity left.
 */
class FlingBody(
    private val initialVelocity: Float,
    private val behavior: TaggedHolder,
    private val scrollScope: ScrollScope,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Float {
    override suspend fun invoke(scope: CoroutineScope): Float {
        // Velocities of 1 or less are returned without scrolling.
        if (abs(initialVelocity) <= 1f) return initialVelocity
        var velocityLeft = initialVelocity
        // The decay runs from 0, so each frame's delta is the value minus the last value.
        var lastValue = 0f
        val animationState = AnimationState(initialValue = 0f, initialVelocity = initialVelocity)
        try {
            @Suppress("UNCHECKED_CAST")
            animationState.animateDecay(behavior.primary as DecaySpec) {
                val delta = value - lastValue
                // scrollBy returns the part it actually took, which falls short at an edge.
                val consumed = scrollScope.scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // More than 0.5 px left unconsumed means the scroll hit its end, so the decay
                // stops there.
                if (abs(delta - consumed) > 0.5f) cancelAnimation()
            }
        } catch (exception: CancellationException) {
            // On coroutine cancellation, the velocity left is the state's last velocity.
            velocityLeft = animationState.velocity
        }
        return velocityLeft
    }
}

/** Kind 0: the input method manager of the view that [holder] holds. */
class HolderFunction(private val holder: TaggedHolder, private val kind: Int) : () -> Any? {
    /**
     * holder.primary must be a View, and the manager comes from that view's context.
     */
    override fun invoke(): Any? =
        (holder.primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/**
 * Which relations between a child's and the parent's edges are wanted: four 3-bit groups (child
 * start to parent start, child start to parent end, child end to parent start, child end to parent
 * end), each with bits for greater (1), equal (2) and less (4).
 */
class BoundFlags {
    /**
     * For example, 3 in the lowest group wants childStart greater than or equal to rvStart. A
     * group left at 0 accepts any relation.
     */
    var boundFlags = 0
    var rvStart = 0
    var rvEnd = 0
    var childStart = 0
    var childEnd = 0

    fun boundsMatch(): Boolean =
        matches(0, childStart, rvStart) && matches(4, childStart, rvEnd) && matches(8, childEnd, rvStart) && matches(12, childEnd, rvEnd)

    private fun matches(shift: Int, x: Int, y: Int): Boolean {
        if (boundFlags and (7 shl shift) == 0) return true
        // The relation is 1 for greater, 2 for equal and 4 for less, then shifted into its group.
        val relation = if (x > y) 1 else if (x == y) 2 else 4
        return boundFlags and (relation shl shift) != 0
    }
}

/** The parent's and a child's edges along one axis: horizontal for kind 0, vertical otherwise. */
class BoundCheckCallback(@JvmField val kind: Int, @JvmField val layoutManager: RecyclerView.LayoutManager) {
    /**
     * Kind 0 uses the left and right padding, and any other kind the top and bottom.
     */
    fun getParentStart() = if (kind == 0) layoutManager.paddingLeft else layoutManager.paddingTop

    /**
     * The end is the size minus the end padding, e.g. a width of 1080 with 16 right padding gives
     * 1064.
     */
    fun getParentEnd() =
        if (kind == 0) layoutManager.width - layoutManager.paddingRight else layoutManager.height - layoutManager.paddingBottom

    fun getChildStart(view: View?): Int {
        // view must be non-null and have RecyclerView layout params, or !! and the cast throw.
        val params = view!!.layoutParams as RecyclerView.LayoutParams
        // The decorated edge minus the margin counts decorations and margins as part of the child,
        // e.g. 40 - 8 = 32.
        return if (kind == 0) layoutManager.getDecoratedLeft(view) - params.leftMargin else layoutManager.getDecoratedTop(view) - params.topMargin
    }

    fun getChildEnd(view: View?): Int {
        val params = view!!.layoutParams as RecyclerView.LayoutParams
        return if (kind == 0) layoutManager.getDecoratedRight(view) + params.rightMargin else layoutManager.getDecoratedBottom(view) + params.bottomMargin
    }
}

/** A view holder's record between the pre- and post-layout passes; flag 4 is pre, 8 post. */
class InfoRecord {
    var flags = 0
    var preInfo: RecyclerView.ItemAnimator.ItemHolderInfo? = null
    var postInfo: RecyclerView.ItemAnimator.ItemHolderInfo? = null

    companion object {
        /**
         * The pool keeps at most 20 spare records. When it is empty, obtain makes a new one.
         */
        @JvmField
        val pool = Pools.SimplePool<InfoRecord>(20)

        fun obtain(): InfoRecord = pool.acquire() ?: InfoRecord()
    }
}

/** An item that spans every column, at [position]. */
class FullSpanItem(var position: Int)
