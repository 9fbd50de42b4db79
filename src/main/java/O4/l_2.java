package O4;

/** A log request: the event message (b) and the builder of its system info (c). */
public final class l_2 {
    public final Object b;
    public final Object c;

    public l_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    /** The lookup of what a host holds: c is b itself. */
    public l_2(Object b) {
        this(b, b);
    }
}
