/*
 * Has a single abstract method, so a lambda can supply the phases; elements may be null.
 */
package input

/** Where a result's phases come from, in order. */
fun interface InputSource {
    fun phases(): Iterable<Any?>
}
