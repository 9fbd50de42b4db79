package O4;

/** A log event message; b is its system info. */
public final class s_2 {
    public Object b;
}
