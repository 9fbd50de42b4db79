package Pf;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/** BouncyCastle's algorithm identifier. */
public final class a_2 extends AlgorithmIdentifier {
    public a_2(Lf.o_2 algorithm) {
        super(algorithm);
    }

    public a_2(Lf.o_2 algorithm, ASN1Encodable parameters) {
        super(algorithm, parameters);
    }
}
