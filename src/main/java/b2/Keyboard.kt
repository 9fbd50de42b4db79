/*
 * Shows the soft keyboard for a view when run through the input method service, and holds the
 * views an API 30 keyboard controller works with.
 */
package b2

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for view. */
class x_2(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}

/** The keyboard controller of API 30, which shows and hides the IME through the window insets of c. */
class z_2(@JvmField val a: View, private val kind: Int) {
    @JvmField
    var c: View? = null
}
