package androidx.concurrent.futures

/**
 * Ends a future made by CallbackToFutureAdapter: a sets its value, b fails it. The fields are the
 * completer's state as its cancelling caller keeps it: d is set once an end is attempted, b is the pending
 * future (null once ended), a and c what is dropped with it.
 */
class j_2<T>(@JvmField val completer: CallbackToFutureAdapter.Completer<T>) {
    @JvmField var a: Any? = null

    @JvmField var b: Pending? = Pending()

    @JvmField var c: Any? = null

    @JvmField var d = false

    fun a(value: T): Boolean = completer.set(value)

    fun b(error: Throwable): Boolean = completer.setException(error)

    /** The pending future; its b cancels it. */
    inner class Pending {
        @JvmField val b = Cancel()
    }

    inner class Cancel {
        /** Cancels the future through the completer; false if it had already ended. */
        fun cancel(mayInterruptIfRunning: Boolean): Boolean = completer.setCancelled()
    }
}
