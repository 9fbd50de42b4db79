package mediautil;

import androidx.media3.common.util.ParsableByteArray;

/** Reads big-endian values from a byte array (media3's ParsableByteArray). */
public final class ByteReader {
    public final ParsableByteArray bytes;

    public ByteReader(byte[] data) {
        this.bytes = new ParsableByteArray(data);
    }

    public void setPosition(int position) {
        bytes.setPosition(position);
    }

    public int bytesLeft() {
        return bytes.bytesLeft();
    }

    public int readInt() {
        return bytes.readInt();
    }

    public int readUnsignedByte() {
        return bytes.readUnsignedByte();
    }

    /** Copies the next length bytes into dst from offset. */
    public void readBytes(int offset, int length, byte[] dst) {
        bytes.readBytes(dst, offset, length);
    }
}
