/*
 * A pass-through Deferred wrapper, plus a holder for a job's failure.
 */
package df

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A deferred value (kotlinx's Deferred, which it is, and a job): M gives it once it is complete. */
class F_2(@JvmField val a: Deferred<Any?>) : Deferred<Any?> by a, l0_2 {
    /**
     * getCompleted throws IllegalStateException while the deferred is still running, and rethrows
     * the failure if it completed exceptionally.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun M(): Any? = a.getCompleted()
}

/** How a job ended with the failure a. */
class s_2(@JvmField val a: Throwable, handled: Boolean)
