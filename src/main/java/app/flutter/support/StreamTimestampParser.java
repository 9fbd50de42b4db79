/*
 * Checks the packet header at a byte offset and, when its flag and id bits match, pulls a 33-bit
 * value from the bytes after it.
 */
package app.flutter.support;

import androidx.media3.common.util.ParsableByteArray;

// Reads the clock value of a packet with the given id; -9223372036854775807L when absent
public abstract class StreamTimestampParser {

  public static long parseTimestamp(ParsableByteArray reader, int offset, int id) {
    reader.setPosition(offset);
    // Five bytes cover the four-byte header plus the length byte read after it.
    if (reader.bytesLeft() < 5) return -9223372036854775807L;

    int header = reader.readInt();
    if ((0x800000 & header) != 0) return -9223372036854775807L;
    if (((header & 0x1fff00) >> 8) != id) return -9223372036854775807L;

    boolean hasAdaptation = (header & 0x20) != 0;
    if (hasAdaptation && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7) {
      if ((reader.readUnsignedByte() & 16) == 16) {
        byte[] buf = new byte[6];
        reader.readBytes(buf, 0, 6);
        // Four whole bytes fill bits 32 to 1 and the top bit of the fifth fills bit 0: bytes 00 00
        // 00 01 80 give 2 + 1 = 3.
        return ((long) (buf[0] & 255) << 25)
            | ((long) (buf[1] & 255) << 17)
            | ((long) (buf[2] & 255) << 9)
            | ((long) (buf[3] & 255) << 1)
            | (((long) buf[4] & 255) >> 7);
      }
    }

    return -9223372036854775807L;
  }
}
