/*
 * Navigation types: a screen route, a host with an optional controller, and an options block for
 * navigate calls.
 */
package Ob

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** A screen of the flow: a is its route. */
class L_2(@JvmField val a: String)

/** A navigation host: p is its controller, once it has one. */
class y_2(@JvmField val p: NavController?)

/**
 * How a screen change navigates: to a single top entry, restoring its saved state when a; with b the
 * current screen is replaced.
 */
class n(private val a: Boolean, private val b: Boolean, private val navigator: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // launchSingleTop prevents stacking a second copy when the target is already on top.
        builder.launchSingleTop = true
        builder.restoreState = a
        if (b) {
            // The current route is read when the options are built and popped inclusively, so Back
            // skips it. With no current route, nothing is popped.
            navigator.currentDestination?.route?.let { builder.popUpTo(it) { inclusive = true } }
        }
    }
}
