/*
 * Reads big-endian ints and the 33-bit clock reference of MPEG program-stream pack headers without
 * moving the buffer's position.
 */
package psextract

import mediautil.ParsableBuffer

object StartCodeReader {
    /** The four bytes at position, big-endian. */
    @JvmStatic
    fun peekInt(position: Int, data: ByteArray): Int =
        (data[position].toInt() and 0xFF shl 24) or (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or (data[position + 3].toInt() and 0xFF)
}

object ScrReader {
    /** The system clock reference of a pack header at the buffer's position (90 kHz), or unset when its marker bits are wrong. */
    @JvmStatic
    fun readScrValue(buffer: ParsableBuffer): Long {
        // Six bytes are needed; with fewer, the unset value is returned.
        if (buffer.bytesLeft() < 6) return -9223372036854775807L
        val d = LongArray(6) { (buffer.data[buffer.position + it].toInt() and 0xFF).toLong() }
        // Each check tests fixed marker bits of the header; any mismatch returns the unset value
        // instead of a wrong clock.
        if (d[0] and 0xC4 != 0x44L || d[2] and 4 != 4L || d[4] and 4 != 4L || d[5] and 1 != 1L) return -9223372036854775807L
        // Collects 3+2+8+5+2+8+5 = 33 bits, from bit 32 down to bit 0.
        return (d[0] and 0x38 shr 3 shl 30) or (d[0] and 3 shl 28) or (d[1] shl 20) or (d[2] and 0xF8 shr 3 shl 15) or
            (d[2] and 3 shl 13) or (d[3] shl 5) or (d[4] and 0xF8 shr 3)
    }
}
