package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import modifiers.ModifierChain

/** Size and padding modifiers under their renamed name, handing on to Compose's own. */
object c_2 {
    /** The modifier, then fillMaxWidth(fraction). */
    @JvmStatic
    fun e(modifier: Modifier, fraction: Float) = ModifierChain(modifier.fillMaxWidth(fraction))

    /** The modifier, then height(height). */
    @JvmStatic
    fun f(modifier: Modifier, height: Dp) = modifier.height(height)

    /** The modifier, then width(width). */
    @JvmStatic
    fun n(modifier: Modifier, width: Dp) = modifier.width(width)

    /** The modifier, then padding of dp on every side. */
    @JvmStatic
    fun l(modifier: Modifier, dp: Float) = modifier.padding(dp.dp)
}
