/*
 * A single-method callback whose h carries no data about what changed.
 */
package F5

/** Told that a form's input changed. */
interface a_2 {
    fun h()
}
