/*
 * Holds a parameter set and key data in final fields that the constructor sets once.
 */
package xg;

/** A public key of parameter set b whose two parts are in c. */
public final class c_2 extends Tf.a_2 {
    public final a_2 b;
    public final o9.a_2 c;

    public c_2(a_2 b, o9.a_2 c) {
        this.b = b;
        this.c = c;
    }
}
