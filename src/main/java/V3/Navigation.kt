package V3

import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

typealias y_2 = NavDestination

typealias A_2 = NavGraph

/**
 * How a navigation goes (Navigation's NavOptionsBuilder): a its enter (e) and exit (f) animations, d the
 * destination popped up to, f whether that goes too and g whether the popped entries' state is saved.
 */
class H_2 {
    @JvmField val a = Anim()

    @JvmField var d = -1

    @JvmField var f = false

    @JvmField var g = false

    class Anim {
        @JvmField var e = -1

        @JvmField var f = -1
    }

    /** The navigation options these make. */
    fun build(): NavOptions = NavOptions.Builder().setEnterAnim(a.e).setExitAnim(a.f).setPopUpTo(d, f, g).build()
}

/**
 * A navigation host's controller: f is its current entry, g its graph; its entries follow the lifecycle of
 * the owner o, which the observer s hands on to it.
 */
open class D_2(context: Context) : NavHostController(context) {
    @JvmField var o: LifecycleOwner? = null

    @JvmField val s = LifecycleEventObserver { owner, _ -> setLifecycleOwner(owner) }

    fun f(): Entry? = currentBackStackEntry?.let(::Entry)

    fun g(): NavGraph = graph

    /** A back stack entry: b is its destination. */
    class Entry(entry: NavBackStackEntry) {
        @JvmField val b: NavDestination = entry.destination
    }

    companion object {
        /** Navigates nav to the route with the options (NavController.navigate). */
        @JvmStatic
        fun l(nav: NavController, route: Any?, options: Any?, defaults: Int) = nav.navigate(route as String, options as NavOptions?)
    }
}
