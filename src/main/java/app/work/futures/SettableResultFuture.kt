package app.work.futures

typealias SettableResultFuture<V> = androidx.work.impl.utils.futures.SettableFuture<V>
