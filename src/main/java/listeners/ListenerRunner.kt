/*
 * Turns a finished future into one resumption of the continuation: cancellation cancels it, a
 * value resumes it, and an ExecutionException resumes it with the failure.
 */
package listeners

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes a continuation with a finished future's value, or with the failure it ended in. */
class ListenerRunner<T>(
    private val continuation: CancellableContinuation<T>,
    private val future: ListenableFuture<T>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Checked first, because get on a cancelled future throws CancellationException instead of
        // returning a value.
        if (future.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resume(future.get())
        } catch (e: ExecutionException) {
            // The cause is unwrapped so the waiting code sees the original failure; the wrapper
            // itself is used only when it has no cause.
            continuation.resumeWithException(e.cause ?: e)
        }
    }
}
