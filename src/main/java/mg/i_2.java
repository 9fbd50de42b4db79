/*
 * Keeps the encoded bytes and hands out a fresh clone on each read, so changes to a returned array
 * do not reach the held bytes.
 */
package mg;

/** An LMS public key, held in its encoded form. */
public final class i_2 extends Tf.a_2 {
    private final byte[] encoded;

    public i_2(byte[] encoded) {
        this.encoded = encoded;
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }
}
