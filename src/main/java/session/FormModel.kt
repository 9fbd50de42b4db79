/*
 * saving is Compose state starting at false, so composables that read it redraw when it changes.
 */
package session

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A form's state: whether the user chose to save what they entered. */
class FormModel {
    var saving by mutableStateOf(false)
}
