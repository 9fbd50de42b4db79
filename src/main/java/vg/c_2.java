/*
 * Holds a public key's parameter set and key data in final fields that the constructor sets once.
 */
package vg;

/** A SPHINCS+ public key: parameter set b, seed and root in c. */
public final class c_2 extends Tf.a_2 {
    public final a_2 b;
    public final X6.P0_2 c;

    public c_2(a_2 b, X6.P0_2 c) {
        this.b = b;
        this.c = c;
    }
}
