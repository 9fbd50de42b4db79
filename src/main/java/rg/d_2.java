/*
 * Keeps no fields; each instance puts itself with oid into yg.c_2.z when built.
 */
package rg;

/** A parameter set of the key family; it registers its identifier for the key encoder. */
public final class d_2 {
    public d_2(Lf.o_2 oid) {
        yg.c_2.z.put(this, oid);
    }
}
