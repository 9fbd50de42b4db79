package b2

import android.view.View

typealias s0_2 = androidx.core.view.WindowInsetsCompat

/** Told of a view's window insets; returns those its children get. */
interface u_2 {
    fun i(view: View, insets: s0_2): s0_2
}
