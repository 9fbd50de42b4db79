/*
 * Holds three kinds of screen state in MutableStateFlows: form values by field, a removable list
 * of saved items, and one optional message. Every change replaces the whole value, so collectors
 * get a new map or list.
 */
package Pc

import Ja.c_2
import Nd.W_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import mc.U1_2
import kotlin.coroutines.Continuation

/** A form's entered values by field; d records a field's new value. */
class k_2 {
    @JvmField
    val values = MutableStateFlow<Map<W_2?, String>>(emptyMap())

    fun d(field: W_2?, value: String) {
        // Adding the pair replaces any earlier value for the same field, a null field included.
        values.update { it + (field to value) }
    }
}

/** The saved items a customer may remove; d removes one (a suspending call that ends at once) and gives those left. */
class R1_2(items: List<U1_2>) {
    @JvmField
    val items = MutableStateFlow(items)

    /**
     * Keeps only the items whose a differs from item's a, and returns the new list at once. A null
     * item removes those whose a is null.
     */
    fun d(item: U1_2?, completion: Continuation<Any?>?): Any? = items.updateAndGet { list -> list.filter { it.a != item?.a } }
}

/** The message a screen shows: a(message, true) shows it, a(message, false) hides it. */
class G_2 {
    @JvmField
    val shown = MutableStateFlow<c_2?>(null)

    fun a(message: c_2?, show: Boolean) {
        // Hiding stores null whatever message is passed.
        shown.value = if (show) message else null
    }
}
