/*
 * Thin Kotlin wrappers over media3 utilities. ParsableBuffer forwards reads and moves to a
 * ParsableByteArray it owns. TimeOffsetAdjuster forwards to a TimestampAdjuster, and
 * ArrayConstants holds one shared empty array.
 */
package mediautil

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster

/** A byte window read from its position up to its limit. */
class ParsableBuffer {
    private val bytes = ParsableByteArray()

    val data: ByteArray get() = bytes.data
    val position: Int get() = bytes.position
    val limit: Int get() = bytes.limit()

    /**
     * Reuses the backing array when it can hold limit bytes, otherwise allocates a new one; the
     * position returns to zero.
     */
    fun reset(limit: Int) = bytes.reset(limit)

    /**
     * The argument order flips here to media3's (data, limit).
     */
    fun resetData(limit: Int, data: ByteArray) = bytes.reset(data, limit)

    fun bytesLeft() = bytes.bytesLeft()

    fun skipBytes(count: Int) = bytes.skipBytes(count)

    fun moveTo(position: Int) = bytes.setPosition(position)

    /**
     * Reads advance the position; readUnsignedShort reads two bytes big-endian.
     */
    fun readUnsignedByte() = bytes.readUnsignedByte()

    fun readUnsignedShort() = bytes.readUnsignedShort()
}

/** Turns 90 kHz stream timestamps into microseconds of the playback timeline. */
class TimeOffsetAdjuster(private val adjuster: TimestampAdjuster) {
    fun adjust(timestamp: Long) = adjuster.adjustTsTimestamp(timestamp)
}

object ArrayConstants {
    @JvmField
    val EMPTY_BYTES = ByteArray(0)
}
