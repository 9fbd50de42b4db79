package V3

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Navigation calls on a host's controller. */
object D_2 {
    /** Navigates nav to the route with the options (NavController.navigate). */
    @JvmStatic
    fun l(nav: NavController, route: Any?, options: Any?, defaults: Int) = nav.navigate(route as String, options as NavOptions?)
}
