/*
 * Holds a total tree height and a layer count, set once; q_2 fills them from its parameters.
 */
package zg;

/** The sizes of an XMSS^MT tree: total height c over d layers. */
public final class n {
    public final int c;
    public final int d;

    public n(int c, int d) {
        this.c = c;
        this.d = d;
    }
}
