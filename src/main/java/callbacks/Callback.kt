/*
 * key and tracked are only stored. Each invoke casts block again, so a block that is not a
 * three-argument function fails only when it is called.
 */
package callbacks

/** A keyed function of three arguments (a composable lambda's shape): invoking it runs block. */
class Callback(@JvmField val key: Int, @JvmField val block: Any?, @JvmField val tracked: Boolean) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (block as (Any?, Any?, Any?) -> Any?)(p1, p2, p3)
}
