/*
 * j is true both for a null entry and for an index outside the list. Call i only where j is false,
 * because i throws in both of those cases.
 */
package pf

/** A form's entries by position: j(i) is true when position i holds none, i(i) is the entry there. */
class g_2(private val entries: List<Entry?>) {
    fun j(index: Int): Boolean = entries.getOrNull(index) == null

    fun i(index: Int): Entry = entries[index]!!

    /** One entry: c() is whether it is complete. */
    class Entry(private val complete: Boolean) {
        fun c(): Boolean = complete
    }
}
