/*
 * Has a single method, so a lambda can map one packed position to another.
 */
package g1

/** Maps a position on the screen to the layout's own (both packed x and y floats). */
fun interface s_2 {
    fun x(position: Long): Long
}
