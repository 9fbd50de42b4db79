/*
 * Three thin composable wrappers: a full-size Box with a centred indeterminate progress indicator,
 * an error screen that delegates to CtaErrorContent, and a back handler. Each one passes its
 * arguments through unchanged, so the behaviour lives in the called composables.
 */
package R6

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.errors.CtaErrorContent

object c6_2 {
    /** A screen that waits: a progress indicator in its middle. */
    @Composable
    fun a() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

object Z5_2 {
    /** A screen that failed, whose button runs onCtaClick; isDefaultMessage offers entering the details by hand. */
    @Composable
    fun h(isDefaultMessage: Boolean, onCtaClick: () -> Unit) = CtaErrorContent(isDefaultMessage, onCtaClick)
}

/**
 * BackHandler intercepts back only while enabled is true; otherwise the system default applies.
 */
object G6_2 {
    /** While enabled, the system's back goes to onBack. */
    @Composable
    fun a(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled, onBack)
}
