/*
 * k_2.b is one shared instance, created when the companion object loads.
 */
package i0

/** How far to scroll to bring an item into view. */
interface l_2

/** The default bring-into-view behaviour (b). */
class k_2 {
    companion object {
        @JvmField
        val b = k_2()
    }
}
