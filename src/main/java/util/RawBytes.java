package util;

import com.google.crypto.tink.util.Bytes;

/** Tink's immutable byte sequence under the app's name. */
public final class RawBytes {
    private final Bytes bytes;

    public RawBytes(Bytes bytes) {
        this.bytes = bytes;
    }

    public static RawBytes copyOf(byte[] data) {
        return new RawBytes(Bytes.copyFrom(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
