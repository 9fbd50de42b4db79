/*
 * Holds the level count b and the top key c as public final fields, set once.
 */
package mg;

/** An HSS public key: b levels over the top LMS key c. */
public final class c_2 extends Tf.a_2 {
    public final int b;
    public final i_2 c;

    public c_2(int b, i_2 c) {
        this.b = b;
        this.c = c;
    }
}
