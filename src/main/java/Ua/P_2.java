/*
 * Exposes one shared instance s, created when the class is initialised.
 */
package Ua;

/** The value that the bank-link sheet's lazy property starts from; no file shows more of it. */
public final class P_2 {
    public static final P_2 s = new P_2();
}
