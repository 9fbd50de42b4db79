/*
 * Each parameter set, as it is built, puts itself and its identifier into the static map yg.c_2.p.
 */
package hg;

/** A parameter set of the key family; it registers its identifier for the key encoder. */
public final class b_2 {
    public b_2(Lf.o_2 oid) {
        yg.c_2.p.put(this, oid);
    }
}
