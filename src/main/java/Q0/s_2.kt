/*
 * Replaces a packed colour's alpha by unpacking it into a Color, copying it and packing it again.
 */
package Q0

import androidx.compose.ui.graphics.Color

object s_2 {
    /** The packed colour with its alpha set to alpha, packed. */
    fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
