package androidx.concurrent.futures

/** Ends a future made by CallbackToFutureAdapter: a sets its value, b fails it. */
class j_2<T>(@JvmField val completer: CallbackToFutureAdapter.Completer<T>) {
    fun a(value: T): Boolean = completer.set(value)

    fun b(error: Throwable): Boolean = completer.setException(error)
}
