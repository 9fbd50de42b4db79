package Lf;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSet;

/** BouncyCastle's DER set, here a private key's attributes. */
public final class x_2 extends DERSet {
    public x_2(ASN1Encodable[] elements) {
        super(elements);
    }
}
