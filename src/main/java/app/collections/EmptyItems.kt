/*
 * Shares one empty read-only string list with Java callers.
 */
package app.collections

object EmptyItems {
    @JvmField
    val INSTANCE: List<String> = emptyList()
}
