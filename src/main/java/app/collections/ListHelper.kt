/*
 * Copies a string list into a new read-only list snapshot.
 */
package app.collections

object ListHelper {
    @JvmStatic
    fun copyToList(items: ArrayList<String>): List<String> = items.toList()
}
