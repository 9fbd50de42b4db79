/*
 * Keeps the customer's current pick in a MutableStateFlow that starts as null.
 */
package Ma

import kotlinx.coroutines.flow.MutableStateFlow
import mc.U1_2
import kotlin.coroutines.Continuation

/** The item a customer picked. */
class D0_2 {
    @JvmField
    val selected = MutableStateFlow<U1_2?>(null)

    companion object {
        /** Picks item (a suspending call that ends at once). */
        @JvmStatic
        fun l(model: D0_2, item: U1_2?, completion: Continuation<Any?>?): Any? {
            model.selected.value = item
            // Returning Unit instead of COROUTINE_SUSPENDED tells the caller that the call
            // finished synchronously.
            return Unit
        }
    }
}
