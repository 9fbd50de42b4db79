/*
 * Holds Lf.o_2.of of the ISARA XMSS and XMSS^MT identifiers, computed once when the class loads.
 */
package Wf;

import org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers;

/** The XMSS and XMSS^MT identifiers of keys encoded whole. */
public final class a_2 {
    public static final Lf.o_2 a = Lf.o_2.of(IsaraObjectIdentifiers.id_alg_xmss);
    public static final Lf.o_2 b = Lf.o_2.of(IsaraObjectIdentifiers.id_alg_xmssmt);

    private a_2() {
    }
}
