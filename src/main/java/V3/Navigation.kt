/*
 * Collects navigation options in mutable fields and turns them into NavOptions. It also provides a
 * NavHostController that follows a lifecycle owner. build reads the animation ids and pop-up
 * settings when it is called, so set the fields first. The observer passes whichever owner sends
 * an event to setLifecycleOwner.
 */
package V3

import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

/**
 * How a navigation goes (Navigation's NavOptionsBuilder): a its enter (e) and exit (f) animations, d the
 * destination popped up to, f whether that goes too and g whether the popped entries' state is saved.
 */
class H_2 {
    @JvmField val a = Anim()

    /**
     * -1, the starting value, means no pop-up destination.
     */
    @JvmField var d = -1

    @JvmField var f = false

    @JvmField var g = false

    class Anim {
        /**
         * -1 leaves the animation unset.
         */
        @JvmField var e = -1

        @JvmField var f = -1
    }

    /** The navigation options these make. */
    fun build(): NavOptions = NavOptions.Builder().setEnterAnim(a.e).setExitAnim(a.f).setPopUpTo(d, f, g).build()
}

/**
 * A navigation host's controller whose entries follow the lifecycle of the owner o, which the observer s
 * hands on to it.
 */
open class D_2(context: Context) : NavHostController(context) {
    @JvmField var o: LifecycleOwner? = null

    @JvmField val s = LifecycleEventObserver { owner, _ -> setLifecycleOwner(owner) }
}
