/*
 * Keeps an f_2 version and, when constructed, passes itself and oid to yg.c_2.H.put.
 */
package tg;

/** A parameter set of the key family, with its version; it registers its identifier for the key encoder. */
public final class c_2 {
    public final f_2 g;

    public c_2(f_2 g, Lf.o_2 oid) {
        this.g = g;
        yg.c_2.H.put(this, oid);
    }
}
