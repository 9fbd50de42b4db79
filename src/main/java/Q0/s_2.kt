package Q0

import androidx.compose.ui.graphics.Color

object s_2 {
    val b = Color.Black
    val e = Color.White
}
