package fg;

import org.bouncycastle.pqc.asn1.XMSSKeyParams;

/** BouncyCastle's XMSS key parameters (height and tree digest). */
public final class l_2 extends XMSSKeyParams {
    public l_2(int height, Pf.a_2 treeDigest) {
        super(height, treeDigest);
    }
}
