/*
 * On dispose, it casts a and b to the types that kind selects and then removes them or completes
 * them. Any kind other than 4 and 8 to 11 takes the last branch, which unregisters component
 * callbacks.
 */
package Bb

import android.content.ComponentCallbacks
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * What an effect undoes when it leaves the composition, by kind: 4 completes the transitions of the
 * entries a holds on the navigator b; 8 removes the animation b from the infinite transition a; 9 the child
 * transition b from a; 10 the animation of the deferred animation b from a; 11 the animation b from a;
 * 12 unregisters the callbacks b from the application of the context a.
 */
class c_2(private val a: Any?, private val b: Any?, private val kind: Int) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            // The state's value is read when dispose runs, not when the effect started, so every
            // entry in the list at that moment has its transition completed.
            4 -> (a as State<List<NavBackStackEntry>>).value.forEach { (b as ComposeNavigator).onTransitionComplete(it) }
            8 -> (a as g0.K_2).a.remove(b)
            9 -> (a as g0.l0_2).i.remove(b)
            // When the deferred animation has no animation yet (a is null), nothing is removed.
            10 -> (b as g0.e0_2).a?.let { (a as g0.l0_2).h.remove(it) }
            // Kinds 9 and 11 both act on g0.l0_2 but remove from different collections: i for
            // child transitions, h for animations.
            11 -> (a as g0.l0_2).h.remove(b)
            else -> (a as Context).applicationContext.unregisterComponentCallbacks(b as ComponentCallbacks)
        }
    }
}
