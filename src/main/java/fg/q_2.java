package fg;

import org.bouncycastle.pqc.asn1.XMSSPublicKey;

/** BouncyCastle's XMSS public key structure (public seed and root). */
public final class q_2 extends XMSSPublicKey {
    public q_2(byte[] publicSeed, byte[] root) {
        super(publicSeed, root);
    }
}
