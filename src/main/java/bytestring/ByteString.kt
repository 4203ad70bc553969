@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bytestring

import java.security.MessageDigest
import okio.ByteString.Companion.toByteString
import okio.arrayRangeEquals

/**
 * The byte string that SegmentedByteString extends. Okio's own keeps its constructor and the
 * members that SegmentedByteString overrides internal, so this one stands beside it, with okio's
 * encodings.
 */
open class ByteString(@JvmField val data: ByteArray) {
    /** Lazily computed; 0 if unknown. */
    @Transient @JvmField
    var hashCode: Int = 0

    open val size: Int
        get() = data.size

    open fun base64(): String = data.toByteString().base64()

    open fun hex(): String = data.toByteString().hex()

    /**
     * Returns the backing array itself, which callers must not modify.
     */
    open fun internalArray(): ByteArray = data

    open fun internalGet(pos: Int): Byte = data[pos]

    open fun toAsciiLowercase(): ByteString = ByteString(data.toByteString().toAsciiLowercase().toByteArray())

    open fun digest(algorithm: String): ByteString = ByteString(MessageDigest.getInstance(algorithm).digest(data))

    /**
     * Bounds are checked first, so an out-of-range offset or count returns false instead of
     * throwing.
     */
    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            arrayRangeEquals(data, offset, other, otherOffset, byteCount)

    /** Whether the first [byteCount] bytes of this and [other] are equal. */
    open fun rangeEquals(other: ByteString, byteCount: Int): Boolean = other.rangeEquals(0, data, 0, byteCount)

    /** Appends the first [byteCount] bytes to [buffer], sharing this array. */
    open fun write(buffer: Buffer, byteCount: Int) {
        // Shared, so the buffer must not write into this array, which this ByteString still holds.
        val segment = Segment(data, 0, byteCount, true)
        val head = buffer.head
        // An empty buffer gets the segment as a one-element circular list.
        if (head == null) {
            segment.next = segment
            segment.prev = segment
            buffer.head = segment
        } else {
            // head.prev is the tail, so pushing after it appends at the end.
            head.prev!!.push(segment)
        }
        buffer.size += byteCount
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size == size && other.rangeEquals(0, data, 0, size)

    override fun hashCode(): Int {
        // When the content hash is itself 0, it is recomputed on every call, since 0 means not yet
        // computed.
        if (hashCode == 0) hashCode = data.contentHashCode()
        return hashCode
    }

    override fun toString(): String = data.toByteString().toString()

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}

/** A circular list of segments and the count of bytes in them. */
class Buffer {
    @JvmField var head: Segment? = null

    @JvmField var size: Long = 0
}

/** The bytes of [data] from [pos] to [limit]; [shared] when another holder may read the array. */
class Segment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int, @JvmField var shared: Boolean) {
    @JvmField var next: Segment? = null

    @JvmField var prev: Segment? = null

    /** Links [segment] after this one and returns it. */
    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }
}

/** The index of the segment that holds byte [pos]. */
internal fun SegmentedByteString.segment(pos: Int): Int {
    // Takes the first segments.size entries of directory as running end offsets. Searching for pos
    // + 1 finds the segment that holds pos. For example, with ends [4, 10], pos 4 searches 5,
    // misses, and the insertion point gives 1.
    val i = directory.binarySearch(pos + 1, 0, segments.size)
    return if (i >= 0) i else i.inv()
}
