/*
 * Settles a CallbackToFutureAdapter completer from a coroutine job's completion cause, which
 * bridges the job's outcome into a future.
 */
package C1

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/** Completes a future from a finished coroutine: its value, its cancellation or its failure. */
class c_2(private val completer: CallbackToFutureAdapter.Completer<Any?>, private val job: Job, private val kind: Int) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        // kotlinx's CancellationException is java.util.concurrent's on the JVM, so cancelling the
        // coroutine ends up in setCancelled.
        when (cause) {
            // A null cause means normal completion, and job must then be a Deferred, because
            // getCompleted reads its finished value.
            null -> completer.set((job as Deferred<*>).getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
