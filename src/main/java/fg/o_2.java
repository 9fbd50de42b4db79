package fg;

import org.bouncycastle.pqc.asn1.XMSSMTPublicKey;

/** BouncyCastle's XMSS^MT public key structure (public seed and root). */
public final class o_2 extends XMSSMTPublicKey {
    public o_2(byte[] publicSeed, byte[] root) {
        super(publicSeed, root);
    }
}
