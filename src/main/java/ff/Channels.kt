package ff

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult

/** A channel (kotlinx's Channel): n sends without waiting, e receives without waiting, i closes it. */
class e_2(@JvmField val a: Channel<Any?>) {
    fun n(element: Any?) = a.trySend(element)

    fun e(): ChannelResult<Any?> = a.tryReceive()

    fun i(cause: Throwable?, internal: Boolean) = a.close(cause)
}

object l_2 {
    /** The received element, or null if none was. */
    fun a(result: ChannelResult<Any?>) = result.getOrNull()
}
