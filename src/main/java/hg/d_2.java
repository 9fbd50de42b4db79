/*
 * Pairs an hg.b_2 parameter set with a byte array, passing both unchanged to Tf.b_2's constructor.
 */
package hg;

public final class d_2 extends Tf.b_2 {
    public d_2(b_2 b, byte[] c) {
        super(b, c);
    }
}
