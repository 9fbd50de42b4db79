/*
 * Has a single abstract method, so a lambda can supply the loaded value, which may be null.
 */
package loader

fun interface Loader {
    fun load(): Any?
}
