package fg;

import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

/** BouncyCastle's SPHINCS-256 key parameters (the tree digest). */
public final class i_2 extends SPHINCS256KeyParams {
    public i_2(Pf.a_2 treeDigest) {
        super(treeDigest);
    }
}
