package Nd

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** What a text field holds: the text typed so far. */
class r0_2 {
    var text by mutableStateOf("")
}
