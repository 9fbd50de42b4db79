/*
 * A single-method mapping interface that takes any value, including null.
 */
package P

/** A function from one value to a W7 value. */
interface a_2 {
    fun apply(input: Any?): W7.c_2
}
