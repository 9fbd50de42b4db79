/*
 * ResultData turns a phase list into one value, and ResultHolder carries such a value, null
 * included.
 */
package result

/** A result's data: what it makes of the phases it is built from. */
fun interface ResultData {
    fun map(phases: List<Any?>): Any?
}

/** A mapped result. */
class ResultHolder(@JvmField val value: Any?)
