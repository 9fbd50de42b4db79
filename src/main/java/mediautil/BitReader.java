package mediautil;

import androidx.media3.common.util.ParsableBitArray;

/** Reads a byte array bit by bit, most significant bit first (media3's ParsableBitArray). */
public final class BitReader {
    public final ParsableBitArray bits;

    public BitReader(byte[] data) {
        this.bits = new ParsableBitArray(data);
    }

    public int bitsLeft() {
        return bits.bitsLeft();
    }

    public int readBits(int count) {
        return bits.readBits(count);
    }

    public void skipBits(int count) {
        bits.skipBits(count);
    }

    public boolean readBit() {
        return bits.readBit();
    }

    public void skipBit() {
        bits.skipBit();
    }
}
