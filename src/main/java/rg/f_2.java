/*
 * Passes a d_2 and one byte array unchanged to the Tf.b_2 constructor.
 */
package rg;

public final class f_2 extends Tf.b_2 {
    public f_2(d_2 b, byte[] c) {
        super(b, c);
    }
}
