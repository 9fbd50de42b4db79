package Q0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance

object E_2 {
    val a = RectangleShape

    /** The colour's relative luminance, 0 for black to 1 for white. */
    fun n(color: Color): Float = color.luminance()
}
