package K0

import androidx.compose.ui.Alignment

object a_2 {
    val d = Alignment.Center
    val h = Alignment.Top
    val k = Alignment.CenterHorizontally
}
