/*
 * Small holders for form elements: labels, typed text, a text style, hints, details and an empty
 * component marker.
 */
package app.compose.elements

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

/** A text field of a form: its label and what the user typed. */
class FieldModel(val label: String) {
    /**
     * Backed by Compose state, so composables that read text recompose when it is set. It starts
     * empty.
     */
    var text by mutableStateOf("")
}

/** How a form writes its texts. */
class FieldStyle(val textStyle: TextStyle)

/** What a form element offers. */
class ElementSpec(val label: String)

/** A hint under a form element. */
class FieldHint(val text: String)

/** A detail line of a form element. */
class FieldDetail(val text: String)

/** A component that a form element is bound to. */
class AppComponentHolder
