/*
 * Reads floats back from Longs packed as SizeFactory.pack does. ushr 32 takes the high half as x,
 * and toInt keeps the low half as y. Sizes reuses the same layout.
 */
package app.geometry

/** The x and y of an offset packed into a Long, as two float bit patterns. */
object Offsets {
    fun xOf(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    fun yOf(packed: Long): Float = Float.fromBits(packed.toInt())
}

/** The width and height of a size packed into a Long, as two float bit patterns. */
object Sizes {
    fun widthOf(packed: Long): Float = Offsets.xOf(packed)

    fun heightOf(packed: Long): Float = Offsets.yOf(packed)
}
