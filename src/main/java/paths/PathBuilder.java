/*
 * Joins five strings in argument order; Java writes a null piece as the text null.
 */
package paths;

/** Joins text pieces in order. */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static String join(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
