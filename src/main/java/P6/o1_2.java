/*
 * Joins a channel name and a suffix by plain concatenation, with no separator between them.
 */
package P6;

/** Channel name helpers. */
public final class o1_2 {
    private o1_2() {
    }

    /** A channel name with its suffix. */
    public static String k(String name, String suffix) {
        return name + suffix;
    }
}
