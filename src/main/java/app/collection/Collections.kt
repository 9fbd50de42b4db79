/*
 * Keeps a growable pair of parallel arrays of keys and values, appended in order. A shared
 * sentinel object marks deleted slots, and a flag notes that some exist.
 */
package app.collection

/** The marker of a removed slot. */
object SlotMarkers {
    @JvmField
    val DELETED = Any()
}

/** Holders kept by position key; a removed slot holds SlotMarkers.DELETED and sets garbage. */
class SlotList(unused: Any?) {
    @JvmField var keys = LongArray(10)
    @JvmField var values = arrayOfNulls<Any?>(10)
    @JvmField var garbage = false
    private var size = 0

    fun size() = size

    fun valueAt(index: Int): Any? = values[index]

    fun put(key: Long, value: Any?) {
        // Both arrays double when full, for example from 10 slots to 20, so they stay the same
        // length. Keys are appended, not sorted or replaced, so a key put twice is stored twice.
        if (size == keys.size) {
            keys = keys.copyOf(size * 2)
            values = values.copyOf(size * 2)
        }
        keys[size] = key
        values[size++] = value
    }
}

/** A pool of up to size reused objects. */
class PoolSlots(size: Int) : androidx.core.util.Pools.SimplePool<Any>(maxOf(size, 1))
