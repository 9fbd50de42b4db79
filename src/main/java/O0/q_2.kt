/*
 * Wraps a FocusRequester for one element.
 */
package O0

import androidx.compose.ui.focus.FocusRequester

/** Requests focus for the element its Compose FocusRequester is attached to. */
class q_2(val requester: FocusRequester) {
    fun a() {
        // Z7_2's text field d attaches this requester, so a() focuses that field.
        requester.requestFocus()
    }
}
