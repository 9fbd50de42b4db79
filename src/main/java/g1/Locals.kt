package g1

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Opens links (Compose's UriHandler). */
typealias I0_2 = androidx.compose.ui.platform.UriHandler

/** Compose's platform composition locals. */
object f0_2 {
    val k = LocalLayoutDirection

    val o = LocalUriHandler

    /** The software keyboard's controller here, if there is a keyboard. */
    object l {
        val current: t1.u_2?
            @Composable get() = LocalSoftwareKeyboardController.current?.let(::Keyboard)
    }

    private class Keyboard(controller: SoftwareKeyboardController) : t1.u_2, SoftwareKeyboardController by controller
}
