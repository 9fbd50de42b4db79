/*
 * Java-callable helpers: joining with a limit, wrapping an array as a fixed-size list backed by
 * it, and sizing a hash map.
 */
package app.collections2

import app.address.FieldSpec

object CollectionJoins {
    /** Appends at most limit items, each made text by transform, with separator between; "..." marks the rest. */
    @JvmStatic
    fun joinTo(items: List<*>, builder: StringBuilder, separator: String, transform: (Any?) -> CharSequence, limit: Int) =
        items.joinTo(builder, separator, limit = limit, transform = transform)
}

object ListBuilders {
    @JvmStatic
    fun listOf(items: Array<FieldSpec?>): List<FieldSpec?> = items.asList()
}

object MapSizing {
    /** The capacity of a hash map that holds size entries without growing. */
    @JvmStatic
    fun capacityFor(size: Int) = if (size < 3) size + 1 else (size / 0.75f + 1).toInt()
}
