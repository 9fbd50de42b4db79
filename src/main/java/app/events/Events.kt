package app.events

/** A list of delivered items that a callback may thin out. */
class ListHolder(@JvmField val items: MutableList<Any?>)

/** Keeps no more than a few items of each key, and compares items by key. */
interface TextEditCallback {
    fun trimRepeats(changedListeners: ListHolder)

    fun isSameKey(first: Any?, second: Any?): Boolean
}
