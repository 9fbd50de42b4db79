/*
 * Its one method returns an object typed only as Any, so callers cast it.
 */
package app.factory

/** Makes an empty instance of one type. */
interface InstanceFactory {
    fun construct(): Any
}
