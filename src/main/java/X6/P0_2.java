package X6;

/** A pair of values. */
public final class P0_2 {
    public final Object b;
    public final Object c;

    public P0_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
