/*
 * Package-private wrapper over BouncyCastle's Arrays.clone, with no instances.
 */
package app.flutter.support;

import org.bouncycastle.util.Arrays;

final class Encodings {
    private Encodings() {
    }

    /** A copy of data (null stays null). */
    static byte[] asBytes(byte[] data) {
        return Arrays.clone(data);
    }
}
