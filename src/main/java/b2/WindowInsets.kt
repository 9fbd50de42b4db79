/*
 * Declares the callback that gets a view's insets and returns those passed on to its children.
 */
package b2

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Told of a view's window insets; returns those its children get. */
interface u_2 {
    fun i(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
