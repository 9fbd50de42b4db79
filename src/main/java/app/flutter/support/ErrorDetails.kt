/*
 * Builds a three-part text description of a throwable, and compares values deeply by recursing
 * into primitive arrays, object arrays, lists and maps.
 */
package app.flutter.support

import android.util.Log

/**
 * The third entry prints the cause, shown as null when absent, next to the stack trace of this
 * throwable itself.
 */
internal fun Throwable.describeThrowable(): List<String> =
    listOf(
        javaClass.simpleName,
        toString(),
        cause.let {
            "Cause: $it, Stacktrace: ${Log.getStackTraceString(this)}"
        },
    )

// Structural equality that also compares the contents of arrays, lists and maps.
internal fun deepEquals(a: Any?, b: Any?): Boolean {
    if (a is ByteArray && b is ByteArray) {
        return a.contentEquals(b)
    }
    if (a is IntArray && b is IntArray) {
        return a.contentEquals(b)
    }
    if (a is LongArray && b is LongArray) {
        return a.contentEquals(b)
    }
    if (a is DoubleArray && b is DoubleArray) {
        return a.contentEquals(b)
    }
    if (a is Array<*> && b is Array<*>) {
        return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
    }
    if (a is List<*> && b is List<*>) {
        return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
    }
    if (a is Map<*, *> && b is Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val other = b as Map<Any?, Any?>
        // Sizes must match and every key of a must exist in b with a deeply equal value.
        // containsKey keeps a null value distinct from a missing key.
        return a.size == b.size && a.all { other.containsKey(it.key) && deepEquals(it.value, other[it.key]) }
    }
    // Everything else falls back to ==, including mixed kinds such as an IntArray against a List.
    return a == b
}
