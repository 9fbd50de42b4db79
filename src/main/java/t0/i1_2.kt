/*
 * An immutable holder of one nullable value set at construction, which d returns unchanged.
 */
package t0

/** Holds a value that d() reads. */
class i1_2(private val value: Any?) {
    fun d(): Any? = value
}
