/*
 * Data holders for event delivery. ListHolder exposes a mutable list that a TextEditCallback may
 * trim in place. ListenerHolder keeps one listener's state: it starts not released, with a fresh
 * media3 FlagSet.Builder and no iteration-finished event pending.
 */
package app.events

/** A list of delivered items that a callback may thin out. */
class ListHolder(@JvmField val items: MutableList<Any?>)

/** Keeps no more than a few items of each key, and compares items by key. */
interface TextEditCallback {
    fun trimRepeats(changedListeners: ListHolder)

    fun isSameKey(first: Any?, second: Any?): Boolean
}

/** One listener of a listener set: the event flags it saw since the last iteration, and whether it was released. */
class ListenerHolder(@JvmField val listener: Any) {
    @JvmField var released = false
    @JvmField var flagsBuilder = androidx.media3.common.FlagSet.Builder()
    @JvmField var needsIterationFinishedEvent = false
}
