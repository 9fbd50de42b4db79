/*
 * A fun interface, so a lambda can supply keyOf; both item and key may be null.
 */
package app.grouping

/** The key items are grouped by. */
fun interface Comparer {
    fun keyOf(item: Any?): Any?
}
