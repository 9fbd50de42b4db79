/*
 * Constructing an instance records it, with the identifier it was given, through yg.c_2.J.put.
 */
package og;

/** A parameter set of the key family; it registers its identifier for the key encoder. */
public final class a_2 {
    public a_2(Lf.o_2 oid) {
        yg.c_2.J.put(this, oid);
    }
}
