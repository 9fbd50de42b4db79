/*
 * Adds a second byte array d to b_2, stored as passed in.
 */
package Tf;

/** A public key of parameter set b in two parts, c and d. */
public class d_2 extends b_2 {
    public final byte[] d;

    public d_2(Object b, byte[] c, byte[] d) {
        super(b, c);
        this.d = d;
    }
}
