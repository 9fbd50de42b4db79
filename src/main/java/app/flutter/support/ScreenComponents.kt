/*
 * SessionScreen builds its view model through a factory seeded from an activity-level view model,
 * collects its state and passes the unwrapped state to RenderContent. An Eb.a_2 state gets an
 * action that forwards its a field to the parent's onCloseFromErrorClick, and the other three
 * states share one branch. closeFinally closes a resource without hiding an earlier failure.
 */
package app.flutter.support

import R6.G6_2
import R6.Z5_2
import R6.c6_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import java.io.Closeable

object ScreenComponents {
    @Composable
    fun RenderContent(state: Eb.e_2, onAction: (Throwable) -> Unit) {
        Box(modifier = Modifier) {
            when (state) {
                Eb.d_2, is Eb.b_2, is Eb.c_2 -> c6_2.a()

                is Eb.a_2 -> {
                    // Keyed on state and onAction so the lambda always captures the current value
                    // and handler.
                    val retryAction: () -> Unit = remember(state, onAction) { { onAction(state.a) } }
                    Z5_2.h(false, retryAction)
                }
            }
        }
    }

    @Composable
    fun SessionScreen() {
        val activityViewModel = P6.i1_2.g().h()
        val parentComponent = activityViewModel.e
        val factory = viewModelFactory {
            addInitializer(vb.e_2::class, bb.m(parentComponent, 11))
        }
        val sessionViewModel: vb.e_2 = viewModel(factory = factory)
        val parentViewModel = P6.j1_2.b()
        val state = sessionViewModel.d.collectAsState()
        val actionHandler: () -> Unit = remember { {} }
        G6_2.a(true, actionHandler)
        val onCloseFromErrorClick = remember(parentViewModel) { parentViewModel::onCloseFromErrorClick }
        // The cast throws ClassCastException if the state is not vb.a_2.
        RenderContent((state.value as vb.a_2).a, onCloseFromErrorClick)
    }

    /**
     * A close failure is attached to cause as suppressed instead of replacing it. With no cause,
     * the close failure propagates.
     */
    fun Closeable?.closeFinally(cause: Throwable?) = when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
}
