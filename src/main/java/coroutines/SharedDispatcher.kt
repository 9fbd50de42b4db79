/*
 * Each block goes straight to Dispatchers.IO with its context, so this object adds no threads or
 * queue of its own.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The dispatcher the flow's blocking work (network, disk) runs on: kotlinx's IO pool. */
object SharedDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)
}
