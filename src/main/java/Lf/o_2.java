/*
 * Extends ASN1ObjectIdentifier with the identifier's bytes and a converter from any
 * ASN1ObjectIdentifier.
 */
package Lf;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** BouncyCastle's ASN.1 object identifier; a holds the dotted form's bytes. */
public final class o_2 extends ASN1ObjectIdentifier {
    public final byte[] a;

    public o_2(String identifier) {
        super(identifier);
        // A dotted identifier is made only of digits and dots, so US-ASCII gives one byte per
        // character.
        a = identifier.getBytes(StandardCharsets.US_ASCII);
    }

    public static o_2 of(ASN1ObjectIdentifier oid) {
        // Rebuilds from the dotted string, giving a new o_2 for the same identifier.
        return new o_2(oid.getId());
    }

    /** Whether other names the same object. */
    public boolean q(o_2 other) {
        // Uses the inherited ASN.1 equality.
        return equals(other);
    }
}
