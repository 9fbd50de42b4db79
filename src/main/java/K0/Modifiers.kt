package K0

import androidx.compose.ui.Modifier
import modifiers.ModifierChain

/** A Compose modifier under its renamed name: the real modifier it wraps. */
open class l_2(modifier: Modifier) : ModifierChain(modifier) {
    /** This modifier, then other (Modifier.then). */
    fun h(other: Modifier) = l_2(then(other))
}

/** The empty modifier (Modifier's companion), which chains start from. */
class i_2 private constructor() : l_2(Modifier) {
    companion object {
        @JvmField
        val a = i_2()
    }
}

/** How far above its siblings a child is drawn (Compose's zIndex modifier). */
class o_2(@JvmField var n: Float)
