/*
 * Passes the parameter set and two byte arrays to the Tf.d_2 constructor unchanged.
 */
package ng;

public final class c_2 extends Tf.d_2 {
    public c_2(a_2 b, byte[] c, byte[] d) {
        super(b, c, d);
    }
}
