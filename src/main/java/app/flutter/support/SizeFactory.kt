/*
 * The mask keeps height's bits out of the high half; Sizes.widthOf and heightOf reverse the
 * packing.
 */
package app.flutter.support

/** Packs a width and height into a Long, as two float bit patterns. */
object SizeFactory {
    fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
