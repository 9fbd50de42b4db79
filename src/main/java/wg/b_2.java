/*
 * Holds a tree digest name and key bytes in final fields set once; the array is kept as passed.
 */
package wg;

/** A SPHINCS-256 public key: tree digest b, key c. */
public final class b_2 extends Tf.a_2 {
    public final String b;
    public final byte[] c;

    public b_2(String b, byte[] c) {
        this.b = b;
        this.c = c;
    }
}
