/*
 * Reads Compose values packed into longs. The TextUnit type is masked in place rather than
 * shifted, so two types compare directly as longs. The value is the low 32 bits read as a float.
 */
package z1

import androidx.compose.ui.unit.Density

/** A width and height packed into one value (width in the high 32 bits), as Compose keeps an IntSize. */
class k_2(@JvmField val a: Long)

/** A screen's density (a). */
class b_2(private val density: Density) {
    fun a() = density.density
}

/** A packed TextUnit: its unit type (b, the bits above the float) and its value (c, the float bits). */
object n {
    /**
     * Keeps bits 32 to 39 unshifted: for (1L shl 32) or the bits of 16f, the result is
     * 0x100000000.
     */
    fun b(packed: Long) = packed and 0xFF00000000L

    /**
     * toInt keeps the low 32 bits and fromBits reads them back, so the same packed value gives
     * 16f.
     */
    fun c(packed: Long) = Float.fromBits(packed.toInt())
}

/** TextUnit types are equal when their bits are. */
object o_2 {
    fun a(type: Long, other: Long) = type == other
}
