package Q6

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object Q3_2 {
    /** The navigation options the builder sets (Navigation's navOptions). */
    @JvmStatic
    fun a(builder: (NavOptionsBuilder) -> Unit): NavOptions = navOptions(builder)
}
