/*
 * Immutable screen state, held in a StateFlow and updated by compare-and-set, plus a helper that
 * builds a copy from a bit mask of the fields to keep.
 */
package dispatch

import Ja.c_2
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's view state: what it shows, whether it loads or submits, its error, its result and its message. */
data class ViewState(
    val payload: Any? = null,
    val loading: Boolean = false,
    val error: Throwable? = null,
    val submitting: Boolean = false,
    val result: Any? = null,
    val message: c_2? = null,
) {
    /**
     * Example: mask 1 keeps state's payload and takes the other five values from the arguments;
     * mask 0 ignores state entirely, and mask 63 returns an equal copy of it.
     */
    companion object {
        /** A copy of state with the values whose bit in mask is clear replaced (bit 0 payload ... bit 5 message). */
        @JvmStatic
        fun a(
            state: ViewState,
            payload: Any?,
            loading: Boolean,
            error: Throwable?,
            submitting: Boolean,
            result: Any?,
            message: c_2?,
            mask: Int,
        ) = ViewState(
            if (mask and 1 != 0) state.payload else payload,
            if (mask and 2 != 0) state.loading else loading,
            if (mask and 4 != 0) state.error else error,
            if (mask and 8 != 0) state.submitting else submitting,
            if (mask and 16 != 0) state.result else result,
            if (mask and 32 != 0) state.message else message,
        )
    }
}

/** Holds a screen's view state in g.e, changed by compare-and-set. */
class StateHolder(initial: ViewState = ViewState()) {
    @JvmField
    val g = Store(initial)

    /**
     * Its flow's compareAndSet compares by equals, and ViewState is a data class, so an expect
     * value that is structurally equal still matches even when it is a different instance.
     */
    class Store(initial: ViewState) {
        @JvmField
        val e = MutableStateFlow(initial)
    }
}

/** Sets the flow to update if it still holds expect. */
internal fun <T> MutableStateFlow<T>.g(expect: T, update: T): Boolean = compareAndSet(expect, update)
