/*
 * Packs the raw bits of two floats into one Long and reads them back.
 */
package P0

/** A position packed into one value, x in the high 32 bits (as Compose keeps an Offset). */
class c_2(@JvmField val a: Long) {
    companion object {
        fun x(offset: Long) = Float.fromBits((offset shr 32).toInt())

        fun y(offset: Long) = Float.fromBits(offset.toInt())

        /**
         * y's bits are masked to the low 32 because the Int-to-Long conversion sign-extends, and a
         * negative y would otherwise overwrite x's bits.
         */
        fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        /** The packed position scaled by factor. */
        fun h(offset: Long, factor: Float) = pack(x(offset) * factor, y(offset) * factor)
    }
}
