package app.core3

object Failures {
/**
 * Wraps the exception so throwIfFailed can rethrow it later.
 */
@JvmStatic fun failure(exception: Throwable): De.n = De.n(exception)

// Rethrows the exception held by a failed result
@JvmStatic fun Any?.throwIfFailed() {
    // Any other value, null included, returns without throwing.
    if (this is De.n) throw a
}
}
