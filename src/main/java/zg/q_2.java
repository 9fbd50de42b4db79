/*
 * Reads the tree digest, height, layer count, root and public seed out of BouncyCastle XMSS^MT
 * public parameters. This happens once, at construction, into plain fields. The parameters are
 * kept for a(), which returns their toByteArray bytes. The fields reflect the parameters as they
 * were when the key was built.
 */
package zg;

import org.bouncycastle.crypto.params.XMSSMTPublicKeyParameters;

/** An XMSS^MT public key (BouncyCastle's parameters): tree digest b, tree sizes c, root e, public seed f. */
public final class q_2 extends Tf.a_2 {
    public final XMSSMTPublicKeyParameters real;
    public final String b;
    public final n c;
    public final byte[] e;
    public final byte[] f;

    public q_2(XMSSMTPublicKeyParameters real) {
        this.real = real;
        b = real.getTreeDigest();
        c = new n(real.getParameters().getHeight(), real.getParameters().getLayers());
        e = real.getRoot();
        f = real.getPublicSeed();
    }

    public byte[] a() {
        return real.toByteArray();
    }
}
