@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bytestring

import java.security.MessageDigest
import okio.arrayRangeEquals
import okio.checkOffsetAndCount
import kotlin.math.min

/**
 * An ByteString view of one or more heap allocated byte arrays, but without the overhead of
 * duplicating the source.
 *
 * [segments] is an array of ByteArrays with each item having data up to the limit (exclusive)
 * defined by the corresponding index of the [directory] param.
 *
 * Example:
 *
 * We have a segmented byte string of "abcdef" represented as:
 *
 * segments = { [a,b,c], [d,e,f] }
 * directory = { 3, 6, 0, 0 }
 *
 */
class SegmentedByteString(
    @Transient @JvmField
    val segments: Array<ByteArray>,
    /**
     * Directory holds two values for each segment (where n = the number of segments): the first
     * n values are the cumulative end offsets of the segments, the next n values are the start
     * positions of each segment within its byte array.
     */
    @Transient @JvmField
    val directory: IntArray
) : ByteString(EMPTY.data) {

    /**
     * The last cumulative end offset is the total length. With directory {3, 6, 0, 0} this gives
     * 6. There must be at least one segment.
     */
    override val size: Int
        get() = directory[segments.size - 1]

    /**
     * Performs a join of all the [segments] together in a new [ByteArray]
     */
    fun toByteArray(): ByteArray {
        val result = ByteArray(size)

        var segmentOffset = 0
        var resultPos = 0
        for (s in segments.indices) {
            // The second half of directory holds where each segment's bytes start inside its own
            // array.
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            // Cumulative ends become per-segment lengths. For example, 6 - 3 = 3 bytes for the
            // second segment.
            val length = nextSegmentOffset - segmentOffset
            // Only the bytes designated for this segment are copied, starting at its position
            segments[s].copyInto(
                destination = result,
                destinationOffset = resultPos,
                startIndex = segmentPos,
                endIndex = segmentPos + length
            )
            resultPos += length
            // The previous end is carried forward so that each length is a difference of
            // cumulative offsets.
            segmentOffset = nextSegmentOffset
        }

        return result
    }

    override fun base64(): String = ByteString(toByteArray()).base64()

    override fun hex(): String = ByteString(toByteArray()).hex()

    override fun internalArray(): ByteArray = toByteArray()

    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        var segmentOffset = 0
        for (s in segments.indices) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            // The digest is fed segment by segment, so no joined copy of the data is made.
            messageDigest.update(segments[s], segmentPos, nextSegmentOffset - segmentOffset)
            segmentOffset = nextSegmentOffset
        }
        return ByteString(messageDigest.digest())
    }

    override fun internalGet(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val seg = segment(pos)
        // The first segment starts at 0, and each later one starts where the previous one ends.
        // For "abcdef", pos 4 lies in segment 1 with offset 3.
        val segmentOffset = if (seg == 0) 0 else directory[seg - 1]
        val segmentPos = directory[segments.size + seg]

        // This reads index 4 - 3 + start within the segment's array.
        return segments[seg][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Offsets outside the range give false rather than throwing. Subtracting byteCount avoids
        // the int overflow that offset + byteCount could cause.
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        val end = offset + byteCount

        var otherPos = otherOffset
        var pos = offset
        var segmentIndex = segment(offset)

        while (pos < end) {
            val s = segmentIndex
            val segmentOffset = if (s == 0) {
                0
            } else {
                directory[s - 1]
            }
            val segmentSize = directory[s] - segmentOffset
            val thisOffset = directory[segments.size + s]
            val segment = segments[s]

            // Each comparison stops at the segment end or at the requested end, whichever comes
            // first.
            val segmentEnd = min(end, segmentOffset + segmentSize)
            val segmentByteCount = segmentEnd - pos

            val arrayRangeMatches = arrayRangeEquals(
                segment,
                pos - segmentOffset + thisOffset,
                other,
                otherPos,
                segmentByteCount
            )
            if (!arrayRangeMatches) {
                return false
            }

            otherPos += segmentByteCount
            pos += segmentByteCount
            // After the first segment, pos sits on a segment boundary, so each later segment is
            // read from its start.
            segmentIndex++
        }
        return true
    }

    override fun rangeEquals(other: ByteString, byteCount: Int): Boolean {
        // A shorter string cannot match byteCount bytes.
        if (size - byteCount < 0) {
            return false // Can't match shorter byte strings
        }

        var segmentIndex = segment(0 /* offset */)
        // Keep track of the "offset" we set on the other byte string
        var otherSegmentOffset = 0
        // Keep track of the overall position of our own iteration
        var pos = 0

        while (pos < byteCount) {
            val s = segmentIndex
            val segmentOffset = if (s == 0) {
                0
            } else {
                directory[s - 1]
            }
            val segmentSize = directory[s] - segmentOffset
            val thisOffset = directory[segments.size + s]
            val segment = segments[s]

            val segmentEnd = min(byteCount, segmentOffset + segmentSize)

            val otherSegmentSize = segmentEnd - pos
            // The other string compares itself against this segment's array, so it may be any
            // ByteString, segmented or not.
            if (!other.rangeEquals(
                    otherSegmentOffset,
                    segment,
                    pos - segmentOffset + thisOffset,
                    otherSegmentSize
                )
            ) {
                return false
            }

            otherSegmentOffset += otherSegmentSize
            pos += otherSegmentSize
            segmentIndex++
        }
        return true
    }

    override fun hashCode(): Int {
        // The cached value 0 means not yet computed. A hash that really is 0 is recomputed on
        // every call.
        var shit = hashCode
        if (shit == 0) {
            var result = 1
            var segmentOffset = 0
            for (s in segments.indices) {
                val segmentPos = directory[segments.size + s]
                val nextSegmentOffset = directory[s]
                val data = segments[s]
                // Only the designated bytes of each array take part in the hash
                val limit = nextSegmentOffset - segmentOffset + segmentPos
                for (i in segmentPos until limit) {
                    // The hash depends only on the byte sequence, not on how it is split, so equal
                    // content gives an equal hash.
                    result = 31 * result + data[i]
                }
                segmentOffset = nextSegmentOffset
            }
            hashCode = result
            shit = result
        }
        return shit
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        // Sizes are compared first, so rangeEquals only runs when both strings have the same length.
        if (other !is ByteString ||
            other.size != size ||
            !rangeEquals(other, size)
        ) {
            return false
        }

        return true
    }

    override fun toAsciiLowercase(): ByteString = ByteString(toByteArray()).toAsciiLowercase()

    override fun write(buffer: Buffer, byteCount: Int) {
        var pos = 0
        var segmentIndex = segment(pos)
        while (pos < byteCount) {
            val s = segmentIndex
            val segmentOffset = if (s == 0) {
                0
            } else {
                directory[s - 1]
            }
            val segmentSize = directory[s] - segmentOffset
            val thisOffset = directory[segments.size + s]
            val segmentEnd = min(byteCount, segmentOffset + segmentSize)
            val len = segmentEnd - pos

            // The new segment wraps this segment's array over just the requested range.
            val seg = Segment(
                segments[s],
                pos - segmentOffset + thisOffset,
                (pos - segmentOffset + thisOffset) + len,
                true
            )

            val head = buffer.head
            // An empty buffer gets a one-element circular list. Otherwise the new segment is
            // pushed after the tail, which keeps the bytes in order.
            if (head == null) {
                seg.next = seg
                seg.prev = seg
                buffer.head = seg
            } else {
                buffer.head!!.prev!!.push(seg)
            }

            pos += len
            segmentIndex++
        }

        // Size is updated once, after every segment is linked.
        buffer.size += byteCount
    }

    override fun toString(): String = ByteString(toByteArray()).toString()
}
