/*
 * Shares one empty read-only string set with Java callers.
 */
package app.collections

object EmptyEntries {
    @JvmField
    val INSTANCE: Set<String> = emptySet()
}
