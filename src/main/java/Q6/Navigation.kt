package Q6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

object k4_2 {
    /** The flow's value as Compose state (collectAsState). */
    @Composable
    fun <T> a(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
