/*
 * Holds a single Compose-observable boolean that starts false; writing selected recomposes
 * whatever has read it.
 */
package states

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a form element is chosen. */
class ElementState {
    var selected by mutableStateOf(false)
}
