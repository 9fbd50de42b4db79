/*
 * Keys sit in b and their values at the same index in c, with d slots in use; l_2.a marks a
 * removed value, and while a is set, an insertion first squeezes those marked slots out.
 */
package d0

/** The marker of a removed slot. */
object l_2 {
    @JvmField
    val a = Any()
}

/** A map from long keys to values over sorted arrays; a removed slot holds l_2.a until the next compaction. */
class k_2(capacity: Int) {
    constructor(unused: Any?) : this(10)

    @JvmField var a = false
    @JvmField var b = LongArray(maxOf(capacity, 1))
    @JvmField var c = arrayOfNulls<Any?>(maxOf(capacity, 1))
    @JvmField var d = 0

    fun b(key: Long): Any? {
        val i = e0.a_2.b(b, d, key)
        return if (i < 0 || c[i] === l_2.a) null else c[i]
    }

    fun e(key: Long, value: Any?) {
        var i = e0.a_2.b(b, d, key)
        if (i >= 0) {
            c[i] = value
            return
        }
        if (a) {
            var o = 0
            // Live entries slide down in order over marked ones, e.g. keys 1, 2, 3 with 2 marked
            // become 1, 3, and d goes from 3 to 2.
            for (j in 0 until d) if (c[j] !== l_2.a) { b[o] = b[j]; c[o] = c[j]; o++ }
            for (j in o until d) c[j] = null
            d = o
            a = false
            i = e0.a_2.b(b, d, key)
        }
        // The inverse of the negative search result is the insertion index.
        i = i.inv()
        if (d == b.size) {
            b = b.copyOf(d * 2)
            c = c.copyOf(d * 2)
        }
        System.arraycopy(b, i, b, i + 1, d - i)
        System.arraycopy(c, i, c, i + 1, d - i)
        b[i] = key
        c[i] = value
        d++
    }
}
