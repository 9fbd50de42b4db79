/*
 * Three mutable untyped slots.
 */
package O4;

/**
 * A message of three values: a log event (b is its system info), or an input content's URI,
 * description and link URI before API 25.
 */
public final class s_2 {
    public Object a;
    public Object b;
    public Object c;

    /**
     * Leaves all three slots null, to be filled later.
     */
    public s_2() {
    }

    /**
     * Stores the values in order: a, b, c.
     */
    public s_2(Object uri, Object description, Object linkUri, int kind) {
        a = uri;
        b = description;
        c = linkUri;
    }
}
