/*
 * Encodes a McEliece CCA2 public key as a DER sequence whose fields always come in one fixed
 * order.
 */
package fg;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/** A McEliece CCA2 public key: SEQUENCE { n, t, the encoded generator matrix, the digest }. */
public final class g_2 extends ASN1Object {
    private final int n;
    private final int t;
    private final Qg.a_2 matrix;
    private final AlgorithmIdentifier digest;

    public g_2(int n, int t, Qg.a_2 matrix, AlgorithmIdentifier digest) {
        this.n = n;
        this.t = t;
        this.matrix = matrix;
        this.digest = digest;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Fields go in as n, t, the matrix bytes and the digest; each call builds a fresh
        // sequence.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(n));
        v.add(new ASN1Integer(t));
        // The matrix's own encoding travels as opaque bytes inside an OCTET STRING.
        v.add(new DEROctetString(matrix.getEncoded()));
        // The digest goes in as its AlgorithmIdentifier structure, not wrapped as bytes.
        v.add(digest);
        return new DERSequence(v);
    }
}
