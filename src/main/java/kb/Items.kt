/*
 * The view model keeps the enabled items in a state flow, and t_2, when invoked, adds or removes
 * one item through update, which retries its transform if another writer changed the set first.
 */
package kb

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import yb.J0_2

/** A list screen's model: the items turned on, and the events its changes raised. */
class w_2 : ViewModel() {
    @JvmField
    val enabled = MutableStateFlow<Set<J0_2>>(emptySet())

    @JvmField
    val events = ArrayList<Any>()
}

/** Turns an item on or off in a w_2. */
class t_2(private val model: w_2, private val on: Boolean, private val item: J0_2, completion: Any?) : () -> Unit {
    override fun invoke() {
        // Set plus and minus return new sets; adding a present item or removing an absent one
        // gives an equal set, which StateFlow does not emit again.
        model.enabled.update { if (on) it + item else it - item }
    }
}
