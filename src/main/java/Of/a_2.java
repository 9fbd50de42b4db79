/*
 * Holds the HSS/LMS identifier as an o_2, built once when the class loads.
 */
package Of;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/** The HSS/LMS hash-based signature identifier. */
public final class a_2 {
    public static final Lf.o_2 a = Lf.o_2.of(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);

    private a_2() {
    }
}
