package gf

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow's value, swapped only when it is still the expected one (g). */
class n0_2(initial: Any?) {
    private val flow = MutableStateFlow(initial)

    val value: Any? get() = flow.value

    fun g(expect: Any?, update: Any?) = flow.compareAndSet(expect, update)
}

object a0_2 {
    fun b(initial: Any?) = n0_2(initial)
}
