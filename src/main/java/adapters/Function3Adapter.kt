/*
 * Lets a Callback be passed wherever a three-argument Kotlin function type is expected.
 */
package adapters

import callbacks.Callback

/** Hands its three arguments on to a callback. */
class Function3Adapter(private val callback: Callback, private val arity: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = callback(p1, p2, p3)
}
