/*
 * Exposes a StateFlow as Compose state. The state starts from the flow's current value, and a
 * LaunchedEffect collects the flow and writes each emission into that same state object.
 */
package app.flutter.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun <T> StateFlow<T>.rememberCollectedState(): MutableState<T> {
    val initialValue = remember<() -> T> { { value } }
    val producer = remember<suspend (MutableState<T>) -> Unit>(this) {
        { state -> collect { state.value = it } }
    }
    val state = remember {
        // Structural equality means an emission equal to the current value does not invalidate
        // readers.
        mutableStateOf(initialValue(), structuralEqualityPolicy())
    }
    val effect = remember<suspend CoroutineScope.() -> Unit>(producer) {
        { producer(state) }
    }

    // Keyed on the flow, so collection restarts when a different flow is passed. The state itself
    // has no key, so it keeps its last value across that switch.
    LaunchedEffect(this, effect)
    return state
}
