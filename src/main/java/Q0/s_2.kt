package Q0

import androidx.compose.ui.graphics.Color

object s_2 {
    val b = Color.Black
    val e = Color.White

    /** The colour with its alpha set to alpha. */
    fun b(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

    /** The packed colour with its alpha set to alpha, packed. */
    fun b(color: Long, alpha: Float): Long = b(Color(color.toULong()), alpha).value.toLong()
}
