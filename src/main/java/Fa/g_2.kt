/*
 * Compares untyped values by the Int rank that selector assigns.
 */
package Fa

/** Orders values by the rank that selector gives them. */
class g_2(private val selector: (Any?) -> Int, private val kind: Int) : Comparator<Any?> {
    /**
     * selector runs once per argument; ranks 1 and 3 give a negative result, so rank 1 sorts
     * first.
     */
    override fun compare(a: Any?, b: Any?) = selector(a).compareTo(selector(b))
}
