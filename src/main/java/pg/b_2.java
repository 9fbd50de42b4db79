/*
 * Holds the byte array it is given by reference, without copying it.
 */
package pg;

/** A NewHope public key b. */
public final class b_2 extends Tf.a_2 {
    public final byte[] b;

    public b_2(byte[] b) {
        this.b = b;
    }
}
