/*
 * concat returns a new array holding first's bytes followed by second's, so [1, 2] and [3] give
 * [1, 2, 3].
 */
package bytes

object ByteArrays {
    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second
}
