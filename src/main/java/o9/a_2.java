/*
 * Holds two byte arrays as public final fields, kept exactly as passed, without copies.
 */
package o9;

/** A pair of byte strings. */
public final class a_2 {
    public final byte[] a;
    public final byte[] b;

    public a_2(byte[] a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
