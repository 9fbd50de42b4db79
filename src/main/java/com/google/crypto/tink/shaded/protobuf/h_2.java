package com.google.crypto.tink.shaded.protobuf;

/** The served ByteString under the name the app's code uses. */
public final class h_2 {
    private final ByteString value;

    private h_2(ByteString value) {
        this.value = value;
    }

    /** Copies len bytes of bytes from offset. */
    public static h_2 f(int offset, int len, byte[] bytes) {
        return new h_2(ByteString.copyFrom(bytes, offset, len));
    }

    public static h_2 of(ByteString value) {
        return new h_2(value);
    }

    public ByteString value() {
        return value;
    }

    public int size() {
        return value.size();
    }

    public byte[] l() {
        return value.toByteArray();
    }
}
