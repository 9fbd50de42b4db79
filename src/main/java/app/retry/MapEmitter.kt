/*
 * Emits the value under one key to a flow collector; an absent key or null value emits nothing.
 */
package app.retry

import kotlinx.coroutines.flow.FlowCollector

internal class MapEmitter<K, T>(val map: Map<K, T>, val key: K) {
    suspend fun emitTo(collector: FlowCollector<T>) {
        map[key]?.let { collector.emit(it) }
    }
}
