/*
 * Each invoke runs block once and then calls finish on the PendingResult once. The receiver
 * argument is not used, because block is given scope instead.
 */
package receivers

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import scopes.CoroutineJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The coroutine of an asynchronous broadcast: runs block with the scope as its receiver, then
 * finishes the broadcast, also when block fails.
 */
class ReceiverBlock(
    private val block: (Any?, Any?) -> Any?,
    private val scope: CoroutineJob,
    private val result: BroadcastReceiver.PendingResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        try {
            // If block returns COROUTINE_SUSPENDED, this suspends until block resumes the
            // continuation, so finish waits for that resumption.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(scope, continuation) }
        } finally {
            result.finish()
        }
    }
}
