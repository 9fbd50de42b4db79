/*
 * Holds an int b and a byte array c exactly as passed in.
 */
package Pg;

/** A qTESLA public key: security category b, key c. */
public final class b_2 extends Tf.a_2 {
    public final int b;
    public final byte[] c;

    public b_2(int b, byte[] c) {
        this.b = b;
        this.c = c;
    }
}
