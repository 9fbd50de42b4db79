/*
 * Text field state shared between a field and its composable.
 */
package Nd

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** What a text field holds: the text typed so far; c is true when it takes text of any length. */
class r0_2 {
    /**
     * This is Compose state, so composables that read text recompose when it changes; it starts
     * empty.
     */
    var text by mutableStateOf("")

    @JvmField
    var c = false
}
