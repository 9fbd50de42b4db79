/*
 * Subclasses BouncyCastle's DERSequence to build a sequence holding exactly one given element, and
 * adds a mutable int field d.
 */
package Lf;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSequence;

/** BouncyCastle's DER sequence of one element; d is its cached contents length (-1: not known). */
public final class Y_2 extends DERSequence {
    public int d;

    public Y_2(ASN1Encodable element, int unused) {
        super(element);
    }
}
