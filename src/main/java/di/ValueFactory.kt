/*
 * The contract for a source that builds a value on each get() call.
 */
package di

/** Builds a value each time it is asked. */
interface ValueFactory<T> {
    fun get(): T
}
