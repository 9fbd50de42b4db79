/*
 * The cause is not read; cancel(false) lets a running task finish, and a future that is already
 * done stays as it was.
 */
package futures

import java.util.concurrent.Future

/** Cancels the future when the coroutine waiting on it is cancelled. */
class FutureCancelRunnable(private val future: Future<*>, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
