/*
 * Reaches a session flow's activity-scoped view model from Compose. j1_2.b finds the hosting
 * ComponentActivity through LocalContext and asks a ViewModelProvider for it. Every screen in that
 * activity therefore gets the same instance, which shares e and closedBy across the screens.
 */
package P6

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of the activity that runs a session flow: e is the work its session screens run, and
 * closedBy the error that the user closed the flow from.
 */
class j1_2 : ViewModel() {
    @JvmField var e: (suspend () -> Any?)? = null

    val closedBy = MutableStateFlow<Throwable?>(null)

    fun onCloseFromErrorClick(error: Throwable) {
        // StateFlow drops a value equal to its current one, so setting the same error twice
        // notifies collectors once.
        closedBy.value = error
    }

    companion object {
        @Composable
        fun b(): j1_2 = i1_2.g().h()
    }
}

/** The activity of a session flow, as its screens reach it: h gives its view model. */
class i1_2(private val activity: ComponentActivity) {
    /**
     * ViewModelProvider returns the activity's existing j1_2 and creates one only on the first
     * call.
     */
    fun h(): j1_2 = ViewModelProvider(activity)[j1_2::class.java]

    companion object {
        @Composable
        fun g() = i1_2(activityOf(LocalContext.current))

        private tailrec fun activityOf(context: Context): ComponentActivity =
            context as? ComponentActivity ?: activityOf((context as ContextWrapper).baseContext)
    }
}
