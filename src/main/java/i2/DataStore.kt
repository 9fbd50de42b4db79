/*
 * Wraps a data store's message channel and, for each queued update, the CompletableDeferred that
 * Ack completes.
 */
package i2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

/** A data store's actor: c queues its messages. */
class f0_2(@JvmField val c: Channel<Any?>)

/** A queued update of a data store: b acknowledges it. */
class b0_2(ack: CompletableDeferred<Any?>) {
    @JvmField val b = Ack(ack)

    /**
     * W fails the deferred with state.a; completeExceptionally returns false and changes nothing
     * if the update was already completed.
     */
    class Ack(private val deferred: CompletableDeferred<Any?>) {
        /** Ends the update with the failure state holds. */
        fun W(state: df.s_2) = deferred.completeExceptionally(state.a)
    }
}
