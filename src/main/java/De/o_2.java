/*
 * Wraps a single untyped Object, set once at construction.
 */
package De;

/** A boxed result: the value of a call that succeeded, or a {@link n} holding why it failed. */
public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }
}
