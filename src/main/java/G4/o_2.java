package G4;

/** Holds what a plugin hands on (b): its emitter, channel or binding. */
public final class o_2 {
    public final Object b;

    public o_2(Object b) {
        this.b = b;
    }
}
