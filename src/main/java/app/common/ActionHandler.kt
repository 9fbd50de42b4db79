/*
 * Single reset method; each implementer decides what its first state is.
 */
package app.common

/** Something that can be brought back to its first state. */
interface ActionHandler {
    fun reset()
}
