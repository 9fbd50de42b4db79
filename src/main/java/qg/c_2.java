/*
 * Hands an a_2 and a byte array unchanged to Tf.b_2's constructor.
 */
package qg;

public final class c_2 extends Tf.b_2 {
    public c_2(a_2 b, byte[] c) {
        super(b, c);
    }
}
