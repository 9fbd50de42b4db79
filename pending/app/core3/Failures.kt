package app.core3

/**
 * Wraps the exception so throwIfFailed can rethrow it later.
 */
internal fun failure(exception: Throwable): De.n = De.n(exception)

// Rethrows the exception held by a failed result
internal fun Any?.throwIfFailed() {
    // Any other value, null included, returns without throwing.
    if (this is De.n) throw a
}
