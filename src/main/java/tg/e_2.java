/*
 * An immutable holder of a parameter set, a seed byte array and six three-level short arrays. The
 * constructor stores the arrays without copying them, so a change a caller makes to an array shows
 * through the key.
 */
package tg;

/** A Rainbow public key of parameter set b: the whole public map c, or the seed d and the maps e to i. */
public final class e_2 extends Tf.a_2 {
    public final c_2 b;
    public final short[][][] c;
    public final byte[] d;
    public final short[][][] e;
    public final short[][][] f;
    public final short[][][] g;
    public final short[][][] h;
    public final short[][][] i;

    public e_2(c_2 b, short[][][] c, byte[] d, short[][][] e, short[][][] f, short[][][] g, short[][][] h, short[][][] i) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
