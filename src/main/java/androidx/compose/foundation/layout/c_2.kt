package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The padding modifier for Java callers, which cannot name Compose's own (it takes a Dp). */
object c_2 {
    /** The modifier, then padding of dp on every side. */
    @JvmStatic
    fun l(modifier: Modifier, dp: Float) = modifier.padding(dp.dp)
}
