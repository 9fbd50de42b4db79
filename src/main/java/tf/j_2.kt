/*
 * A mutable flag holder that stays false until set; @JvmField exposes b to Java as a plain field.
 */
package tf

/** Whether the entry last checked is complete. */
class j_2 {
    @JvmField
    var b = false
}
