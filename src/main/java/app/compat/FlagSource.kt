/*
 * One-method source of a flag's current value, which may be of any type.
 */
package app.compat

/** A flag whose current value a flag reader takes. */
interface FlagSource {
    fun read(): Any?
}
