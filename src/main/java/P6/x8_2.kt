/*
 * Keeps a private integer kind and an untyped field b, which starts null.
 */
package P6

/** The RTSP header builder: b holds each header name's values. */
class x8_2(private val kind: Int, flag: Boolean) {
    @JvmField
    var b: Any? = null
}
