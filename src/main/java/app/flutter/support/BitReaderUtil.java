/*
 * Steps a ParsableBitArray past bit-packed header and list structures, keeping none of their
 * values. skipScalingList gets its entry count from readVariableLength, and each method expects
 * the reader to sit at the start of its structure.
 */
package app.flutter.support;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.Assertions;

// Helpers that read or skip variable-length fields from a bit reader
public abstract class BitReaderUtil {
  /**
   * Stages are summed, and each later one is read only when the one before was all ones: with
   * widths 5, 8, 16, bits 11111 then 00000011 give 31 + 3 = 34. A -1 can come after earlier stages
   * were already consumed.
   */
  public static int readVariableLength(ParsableBitArray reader, int w0, int w1, int w2) {
    Assertions.checkArgument(Math.max(Math.max(w0, w1), w2) <= 31);

    int mask0 = (1 << w0) - 1;
    int mask1 = (1 << w1) - 1;
    Masks.combine(Masks.combine(mask0, mask1), 1 << w2);

    if (reader.bitsLeft() < w0) return -1;
    int value = reader.readBits(w0);

    if (value != mask0) return value;

    if (reader.bitsLeft() < w1) return -1;
    int extra0 = reader.readBits(w1);
    value += extra0;

    if (extra0 != mask1) return value;

    if (reader.bitsLeft() < w2) return -1;
    int extra1 = reader.readBits(w2);
    value += extra1;

    return value;
  }

  public static void skipHeaderFlags(ParsableBitArray reader) {
    reader.skipBits(3);
    reader.skipBits(8);
    boolean flag1 = reader.readBit();
    boolean flag2 = reader.readBit();
    if (flag1) reader.skipBits(5);
    if (flag2) reader.skipBits(6);
  }

  public static void skipScalingList(ParsableBitArray reader) {
    int mode = reader.readBits(2);
    if (mode == 0) {
      reader.skipBits(6);
      return;
    }

    // A -1 from running out of bits becomes a count of 0.
    int count = readVariableLength(reader, 5, 8, 16) + 1;
    if (mode == 1) {
      reader.skipBits(count * 7);
      return;
    }

    if (mode == 2) {
      boolean useWideCoeff = reader.readBit();
      int mask = useWideCoeff ? 1 : 5;
      int width = useWideCoeff ? 7 : 5;
      int value = useWideCoeff ? 8 : 6;
      for (int i = 0; i < count; i++) {
        int scale;
        boolean skipped = reader.readBit();
        if (skipped) {
          reader.skipBits(7);
          scale = 0;
        } else {
          // The field of width bits is read only when the two bits equal 3, since && stops early.
          if (reader.readBits(2) == 3 && reader.readBits(width) * mask != 0) {
            reader.skipBit();
          }
          scale = reader.readBits(value) * mask;
          // A scale of 180, which is 36 times 5 when narrow, adds no bit here.
          if (scale != 0 && scale != 180) {
            reader.skipBit();
          }
          reader.skipBit();
        }
        // A set bit here makes the next entry count as consumed too
        if (scale != 0 && scale != 180 && reader.readBit()) {
          i++;
        }
      }
    }
  }
}
