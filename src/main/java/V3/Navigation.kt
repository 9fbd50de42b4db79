package V3

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

/** A navigation host's controller. */
open class D_2(context: Context) : NavHostController(context) {
    companion object {
        /** Navigates nav to the route with the options (NavController.navigate). */
        @JvmStatic
        fun l(nav: NavController, route: Any?, options: Any?, defaults: Int) = nav.navigate(route as String, options as NavOptions?)
    }
}
