/*
 * Holds a consent screen's state and the messages shown for ticked checkboxes.
 */
package bd

import Ja.c_2

/** A consent screen's state: a whether it loads, d the details it shows. */
data class g_2(val a: Boolean = false, val d: b_2? = null) {
    companion object {
        /** A copy of state with a and d replaced, unless their bits in mask (0 and 3) are set. */
        @JvmStatic
        fun a(state: g_2, a: Boolean, d: b_2?, mask: Int) = g_2(if (mask and 1 != 0) state.a else a, if (mask and 8 != 0) state.d else d)
    }
}

/** A consent's details: f is the message shown for it, g the key of its checkbox. */
data class b_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: c_2?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
)

/** The message each checkbox shows once ticked. */
class A_2(private val messages: Map<Any?, c_2>) {
    /**
     * Returns null when the box is unchecked or when the key has no message.
     */
    fun e(key: Any?, checked: Boolean): c_2? = if (checked) messages[key] else null
}
