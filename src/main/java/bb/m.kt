/*
 * Builds the view model from parentComponent cast to a suspend function; a value that is not such
 * a function fails at the cast.
 */
package bb

import androidx.lifecycle.viewmodel.CreationExtras

/** Makes a session screen's view model (kind 11) running the work parentComponent gives. */
class m(private val parentComponent: Any?, private val kind: Int) : (CreationExtras) -> vb.e_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(extras: CreationExtras) = vb.e_2(parentComponent as suspend () -> Any?)
}
