/*
 * Keeps the given int b, then puts itself and its identifier into the static map yg.c_2.v.
 */
package jg;

/** A parameter set of the key family, with its one-byte key header; it registers its identifier for the key encoder. */
public final class a_2 {
    public final int b;

    public a_2(int b, Lf.o_2 oid) {
        this.b = b;
        yg.c_2.v.put(this, oid);
    }
}
