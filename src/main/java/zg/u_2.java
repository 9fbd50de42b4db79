/*
 * Reads the tree digest, height, root and public seed out of BouncyCastle XMSS public parameters
 * once, at construction, wrapping the height in Height. getEncoded returns the parameters' own
 * encoded form and passes on their IOException. Unlike q_2, this class has no a().
 */
package zg;

import java.io.IOException;

import org.bouncycastle.crypto.params.XMSSPublicKeyParameters;

/** An XMSS public key (BouncyCastle's parameters): tree digest b, tree height c.b, root e, public seed f. */
public final class u_2 extends Tf.a_2 {
    public final XMSSPublicKeyParameters real;
    public final String b;
    public final Height c;
    public final byte[] e;
    public final byte[] f;

    public u_2(XMSSPublicKeyParameters real) {
        this.real = real;
        b = real.getTreeDigest();
        c = new Height(real.getParameters().getHeight());
        e = real.getRoot();
        f = real.getPublicSeed();
    }

    public byte[] getEncoded() throws IOException {
        return real.getEncoded();
    }

    public static final class Height {
        public final int b;

        Height(int b) {
            this.b = b;
        }
    }
}
