/*
 * Holds the state of animated content, namely sizes per state, the size transform and the incoming
 * content's zIndex, in Compose state so that reads recompose when values change.
 */
package f0

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

/** An animated content's transition scope: d holds each state's measured size. */
class n {
    /**
     * Keyed by target state; each size is a MutableState, so content that reads it follows later
     * measurements.
     */
    @JvmField val d = HashMap<Any?, MutableState<z1.k_2>>()
}

/** An animated content's size modifier: b holds how it animates its size. */
class m(@JvmField val b: State<b0_2?>)

/** How an animated content's size animates from one size to another (Compose's SizeTransform): a gives the spec. */
class b0_2(@JvmField val a: (z1.k_2, z1.k_2) -> FiniteAnimationSpec<*>?)

/** How one content replaces another (Compose's ContentTransform): c is the zIndex of the content coming in. */
class y_2(zIndex: Float) {
    @JvmField val c = ZIndex(zIndex)

    class ZIndex(initial: Float) {
        // Backed by snapshot float state, so setting value updates whoever read it through g.
        var value by mutableFloatStateOf(initial)

        fun g() = value
    }
}
