/*
 * Packs two ints into a Long. Masking end keeps pack(0, -1) at 0xFFFFFFFF rather than -1.
 */
package app.core3

object RangePacking {
    /** start in the high 32 bits, end in the low. */
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
