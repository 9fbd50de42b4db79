/*
 * get() calls the source every time, so nothing is cached between calls.
 */
package di

/** Gives a value each time it is asked, from its source. */
open class ValueProvider<T>(private val source: () -> T) {
    fun get(): T = source()
}
