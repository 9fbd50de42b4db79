package Rg;

import org.bouncycastle.util.Arrays;

/** BouncyCastle's array helpers. */
public final class d_2 {
    private d_2() {
    }

    public static byte[] b(byte[] data) {
        return Arrays.clone(data);
    }

    public static byte[] d(byte[] first, byte[] second) {
        return Arrays.concatenate(first, second);
    }

    public static int i(byte[] data) {
        return Arrays.hashCode(data);
    }
}
