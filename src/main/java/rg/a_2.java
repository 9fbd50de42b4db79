/*
 * Stores a, and puts itself with oid into yg.c_2.x as soon as it is built.
 */
package rg;

/** A parameter set of the key family, with its public key length; it registers its identifier for the key encoder. */
public final class a_2 {
    public final int a;

    public a_2(int a, Lf.o_2 oid) {
        this.a = a;
        yg.c_2.x.put(this, oid);
    }
}
