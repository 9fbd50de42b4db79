/*
 * Holds a parameter object b and key bytes c exactly as passed in.
 */
package Tf;

/** A public key c of parameter set b. */
public class b_2 extends a_2 {
    public final Object b;
    public final byte[] c;

    public b_2(Object b, byte[] c) {
        this.b = b;
        this.c = c;
    }
}
