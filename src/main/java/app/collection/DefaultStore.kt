/*
 * Wraps a mutable string-keyed map whose values may be null.
 */
package app.collection

/** A key-value store, empty at first. */
class DefaultStore {
    val values = HashMap<String, Any?>()
}
