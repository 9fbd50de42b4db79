/*
 * Wraps one string in a read-only single-element set.
 */
package app.collections

object SetHelper {
    @JvmStatic
    fun single(item: String): Set<String> = setOf(item)
}
