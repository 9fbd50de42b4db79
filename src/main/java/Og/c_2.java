/*
 * A key record extending Tf.a_2, whose four final fields are set once in the constructor.
 */
package Og;

/** A McEliece CCA2 public key: digest b, code length c, error count d, generator matrix e. */
public final class c_2 extends Tf.a_2 {
    public final String b;
    public final int c;
    public final int d;
    public final Qg.a_2 e;

    public c_2(String b, int c, int d, Qg.a_2 e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
