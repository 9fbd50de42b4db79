/*
 * Holds Compose transition parts: a spring factory, a segment's two states, and the state lists
 * and flags that infinite and ordinary transitions keep.
 */
package g0

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

object e_2 {
    /** A spring; defaults bit 0 takes no bounce, bit 2 no visibility threshold. */
    fun p(dampingRatio: Float, visibilityThreshold: Any?, defaults: Int) = spring(
        dampingRatio = if (defaults and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        visibilityThreshold = if (defaults and 4 != 0) null else visibilityThreshold,
    )
}

/** A transition's move from one state to the next (Compose's Transition.Segment): a is where it starts, c where it goes. */
class f0_2(private val segment: Transition.Segment<*>) {
    fun a() = segment.initialState

    fun c() = segment.targetState
}

/** A transition that runs forever (Compose's InfiniteTransition): a its animations, b whether it must refresh them. */
class K_2 {
    @JvmField val a = Animations()

    /**
     * This is snapshot state, so flipping it is seen by whoever read it.
     */
    @JvmField val b = mutableStateOf(false)

    class Animations : ArrayList<H_2>() {
        fun d(animation: H_2) {
            // Appends the animation; this list is not snapshot state, unlike a transition's lists.
            add(animation)
        }
    }
}

/** An animation of an infinite transition. */
class H_2

/** A transition between states (Compose's Transition): h its animations, i its child transitions. */
class l0_2 {
    /**
     * Snapshot lists, so adding or removing an animation or a child is seen by readers in
     * composition.
     */
    @JvmField val h = mutableStateListOf<h0_2>()

    @JvmField val i = mutableStateListOf<l0_2>()
}

/** An animation of a transition's value. */
class h0_2

/** An animation of a transition that is made once it is first read: a, until then null. */
class e0_2 {
    @JvmField var a: h0_2? = null
}
