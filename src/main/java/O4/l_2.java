/*
 * Pair of untyped, final values.
 */
package O4;

/** A log request: the event message (b) and the builder of its system info (c). */
public final class l_2 {
    public final Object b;
    public final Object c;

    /** Looks up the event dispatcher of a view's context: the context itself when it is one. */
    public l_2(Object context) {
        // c is the same object as b when the argument is a G4.o_2, and null otherwise.
        this(context, context instanceof G4.o_2 ? context : null);
    }

    public l_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
