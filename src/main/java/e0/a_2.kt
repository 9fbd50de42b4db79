/*
 * Binary search over the sorted first size entries of a long array.
 */
package e0

object a_2 {
    /** Binary search in the first size keys: the index, or the insertion point inverted. */
    fun b(keys: LongArray, size: Int, key: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val value = keys[mid]
            if (value < key) lo = mid + 1 else if (value > key) hi = mid - 1 else return mid
        }
        // Example: keys 10, 20, 30 with key 25 end with lo at 2 and return -3; size 0 returns -1.
        return lo.inv()
    }
}
