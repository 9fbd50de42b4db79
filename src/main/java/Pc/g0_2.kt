package Pc

import androidx.compose.ui.graphics.Color

/** A button's colour. */
class g0_2(val a: Color)
