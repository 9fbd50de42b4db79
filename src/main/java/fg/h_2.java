/*
 * Wraps five BouncyCastle post-quantum object identifiers as o_2 constants, made once when the
 * class loads.
 */
package fg;

import Lf.o_2;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;

/** Post-quantum algorithm identifiers, from BouncyCastle. */
public final class h_2 {
    public static final o_2 a = o_2.of(PQCObjectIdentifiers.mcElieceCca2);
    public static final o_2 b = o_2.of(PQCObjectIdentifiers.sphincs256);
    public static final o_2 c = o_2.of(PQCObjectIdentifiers.newHope);
    public static final o_2 d = o_2.of(PQCObjectIdentifiers.xmss);
    public static final o_2 e = o_2.of(PQCObjectIdentifiers.xmss_mt);

    /**
     * The constructor is private, so the class serves only its constants.
     */
    private h_2() {
    }
}
