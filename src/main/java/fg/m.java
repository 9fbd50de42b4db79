package fg;

import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;

/** BouncyCastle's XMSS^MT key parameters (height, layers and tree digest). */
public final class m extends XMSSMTKeyParams {
    public m(int height, int layers, Pf.a_2 treeDigest) {
        super(height, layers, treeDigest);
    }
}
