package s4

import android.view.View
import androidx.viewbinding.ViewBinding

/** A view binding: b gives its root view. */
class a_2(@JvmField val a: ViewBinding) {
    fun b(): View = a.root
}
