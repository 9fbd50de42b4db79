/*
 * Runs a suspending job in the view model's scope as soon as the view model is built and publishes
 * how it stands. d begins at a_2 of Eb.b_2 and is replaced once, with Eb.c_2 of the job's result
 * or Eb.a_2 of any Exception it throws.
 */
package vb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A session screen's state: how its work is going. */
class a_2(@JvmField val a: Eb.e_2)

/** A session screen's view model: runs the session's work once and holds how it is going (d). */
class e_2(work: suspend () -> Any?) : ViewModel() {
    private val state = MutableStateFlow(a_2(Eb.b_2()))

    val d: StateFlow<a_2> = state

    init {
        viewModelScope.launch {
            state.value = a_2(
                try {
                    Eb.c_2(work())
                } catch (e: Exception) {
                    Eb.a_2(e)
                }
            )
        }
    }
}
