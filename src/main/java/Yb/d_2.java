/*
 * One shared instance a, created once when the class is initialised.
 */
package Yb;

/** A shared value that a lazy property starts from; no file shows more of it. */
public final class d_2 {
    public static final d_2 a = new d_2();
}
