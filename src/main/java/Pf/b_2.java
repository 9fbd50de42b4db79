package Pf;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** BouncyCastle's X.509 subject public key info. */
public final class b_2 extends SubjectPublicKeyInfo {
    public b_2(a_2 algorithm, byte[] publicKey) {
        super(algorithm, publicKey);
    }

    public b_2(a_2 algorithm, ASN1Encodable publicKey) throws IOException {
        super(algorithm, publicKey);
    }
}
