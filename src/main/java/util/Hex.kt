/*
 * Writes chosen bytes of a long as ASCII hex into a byte array; the JvmName lets Java call it as
 * Hex.writeHex.
 */
@file:JvmName("Hex")

package util

private val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.US_ASCII)

/**
 * Writes bytes [startByte, endByte) of [value], counted from the most significant byte, as two
 * lowercase hex digits each into [dst] from [destOffset].
 */
fun writeHex(value: Long, dst: ByteArray, destOffset: Int, startByte: Int, endByte: Int) {
    // dst needs 2 * (endByte - startByte) free bytes from destOffset, or the write throws
    // ArrayIndexOutOfBoundsException partway through.
    var offset = destOffset
    for (i in startByte until endByte) {
        // Byte i sits (7 - i) * 8 bits up; with i = 6, value 0x1234 shifts by 8 and masks to 0x12,
        // which is written as '1' then '2'.
        val byte = (value ushr ((7 - i) * 8)).toInt() and 0xFF
        dst[offset++] = HEX_DIGITS[byte ushr 4]
        dst[offset++] = HEX_DIGITS[byte and 0xF]
    }
}
