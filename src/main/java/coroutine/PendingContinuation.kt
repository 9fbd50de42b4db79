/*
 * Lets non-suspending code finish a waiting coroutine: resume it with a value or a failure, cancel
 * it, or resume it undispatched on a given dispatcher.
 */
package coroutine

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A suspended call waiting for its result, resumed with a value, a failure, or on a dispatcher. */
class PendingContinuation(private val continuation: CancellableContinuation<Any?>) {
    fun resumeWith(result: Any?) {
        // A De.n result resumes with its a as the thrown failure; anything else, null included,
        // resumes as a success.
        continuation.resumeWith(if (result is De.n) Result.failure(result.a) else Result.success(result))
    }

    fun cancel(cause: Throwable) {
        continuation.cancel(cause)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun resumeOn(target: ResumeTarget) {
        with(continuation) { target.dispatcher.resumeUndispatched(Unit) }
    }
}

/** The dispatcher that a continuation resumes on. */
class ResumeTarget(@JvmField val dispatcher: CoroutineDispatcher)
