/*
 * Holds an error string and renders it as a Compose Text in the current Material 3 error colour.
 */
package slots

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** An error that a form shows under its fields. */
class ErrorSlot(val message: String) {
    @Composable
    fun Show() {
        Text(message, color = MaterialTheme.colorScheme.error)
    }
}
