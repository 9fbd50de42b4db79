package p0

import androidx.compose.foundation.shape.CircleShape

object f_2 {
    val a = CircleShape
}
