package Lf;

import org.bouncycastle.asn1.DEROctetString;

/** BouncyCastle's DER octet string. */
public final class V_2 extends DEROctetString {
    public V_2(byte[] contents, int unused) {
        super(contents);
    }
}
