/*
 * A colour counts as light when its relative luminance exceeds one half: white (1.0) does, black
 * (0.0) does not.
 */
package Kd

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object l_2 {
    /** Whether the colour is light, so dark content reads on it. */
    fun o(color: Color): Boolean = color.luminance() > 0.5f
}
