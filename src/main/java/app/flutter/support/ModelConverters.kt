/*
 * Copies thirteen fields of a Pc.v0 into an xa.a_2 and scrambles a value's hash, hashing null as
 * 0.
 */
package app.flutter.support

object ModelConverters {
    fun Pc.v0.toModel(): xa.a_2 = xa.a_2(a, b, c, e, f, g, h, k, l, m, n, o, q)

    fun Any?.mixHash(): Int {
        var hash = this?.hashCode() ?: 0
        hash = hash * -862048943
        hash = hash.rotateLeft(15)
        hash = hash * 461845907
        return hash
    }
}
