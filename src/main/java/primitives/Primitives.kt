package primitives

/** Guava keeps these private: the digit table of Longs.tryParse and the list view of Ints.asList. */
object Digits {
    /** The value of each ASCII char as a digit up to base 36, or -1. */
    @JvmField
    val values = ByteArray(128) { c ->
        when (c.toChar()) {
            in '0'..'9' -> (c - '0'.code).toByte()
            in 'A'..'Z' -> (c - 'A'.code + 10).toByte()
            in 'a'..'z' -> (c - 'a'.code + 10).toByte()
            else -> -1
        }
    }
}

/**
 * A read-only view of array from start up to end, exclusive; get adds start, so with start 2,
 * index 0 reads array[2].
 */
class IntArrayList(val start: Int, val end: Int, val array: IntArray) : AbstractList<Int>(), java.util.RandomAccess {
    override val size: Int get() = end - start
    override fun get(index: Int): Int = array[start + index]
}
