/*
 * Checks arguments. c throws NullPointerException for a null key or value and names the entry. d
 * returns a non-negative count unchanged and rejects -1 with IllegalArgumentException.
 */
package S7

/** Guava's entry and size checks. */
object o_2 {
    fun c(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    fun d(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
