/*
 * Unpacks a Long range: start is the signed high 32 bits and end the low 32 bits, so (3L shl 32)
 * or 7L gives start 3, end 7, formatted "TextRange(3, 7)".
 */
package app.text

/** A text range packed into a Long: start in the high 32 bits, end in the low. */
class TextSpan(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun start(packed: Long) = (packed shr 32).toInt()

        @JvmStatic
        fun end(packed: Long) = packed.toInt()

        /** Whether the range runs backwards (start after end). */
        @JvmStatic
        fun isCollapsed(packed: Long) = start(packed) > end(packed)

        @JvmStatic
        fun format(packed: Long) = "TextRange(${start(packed)}, ${end(packed)})"
    }
}
