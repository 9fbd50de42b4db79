package Q0

import androidx.compose.ui.graphics.RectangleShape

object E_2 {
    val a = RectangleShape
}
