/*
 * Maps digest names and qTESLA security categories to BouncyCastle AlgorithmIdentifiers. It also
 * holds static maps that parameter-set constructors fill when they run. Each lookup is a switch on
 * a string or int: an exact match builds a fresh identifier, and anything else throws
 * IllegalArgumentException naming the value. The maps are plain HashMaps shared by the whole
 * process. They are keyed by the parameter-set objects themselves, so a lookup only finds a set
 * whose constructor has already run.
 */
package yg;

import Lf.o_2;

import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;

/**
 * Algorithm identifiers of post-quantum keys: lookups by digest or security category, and one
 * map per key family from its parameter sets (which register themselves) to their identifiers.
 */
public final class c_2 {
    /**
     * One map per key family: vg.a_2 fills N and xg.a_2 fills r. A get for a parameter set that
     * was never constructed returns null.
     */
    public static final HashMap<Object, o_2> B = new HashMap<>();
    public static final HashMap<Object, o_2> D = new HashMap<>();
    public static final HashMap<Object, o_2> F = new HashMap<>();
    public static final HashMap<Object, o_2> H = new HashMap<>();
    public static final HashMap<Object, o_2> J = new HashMap<>();
    public static final HashMap<Object, o_2> L = new HashMap<>();
    public static final HashMap<Object, o_2> N = new HashMap<>();
    public static final HashMap<Object, o_2> j = new HashMap<>();
    public static final HashMap<Object, o_2> l = new HashMap<>();
    public static final HashMap<Object, o_2> n = new HashMap<>();
    public static final HashMap<Object, o_2> p = new HashMap<>();
    public static final HashMap<Object, o_2> r = new HashMap<>();
    public static final HashMap<Object, o_2> t = new HashMap<>();
    public static final HashMap<Object, o_2> v = new HashMap<>();
    public static final HashMap<Object, o_2> x = new HashMap<>();
    public static final HashMap<Object, o_2> z = new HashMap<>();

    /**
     * Private and empty, so the class is only used through its statics.
     */
    private c_2() {
    }

    /**
     * The one-argument AlgorithmIdentifier leaves the parameters field absent. Every result here
     * is built that way except SHA-1.
     */
    private static AlgorithmIdentifier id(ASN1ObjectIdentifier oid) {
        return new AlgorithmIdentifier(o_2.of(oid));
    }

    /** The McEliece message digest. */
    public static AlgorithmIdentifier a(String digest) {
        // Matching is exact and case-sensitive, so "sha-256" throws. A null name throws
        // NullPointerException from the switch itself.
        switch (digest) {
            case "SHA-1":
                // SHA-1 alone carries an explicit DER NULL as its parameters.
                return new AlgorithmIdentifier(o_2.of(X509ObjectIdentifiers.id_SHA1), DERNull.INSTANCE);
            case "SHA-224":
                return id(NISTObjectIdentifiers.id_sha224);
            case "SHA-256":
                return id(NISTObjectIdentifiers.id_sha256);
            case "SHA-384":
                return id(NISTObjectIdentifiers.id_sha384);
            case "SHA-512":
                return id(NISTObjectIdentifiers.id_sha512);
            default:
                // The message repeats the rejected name, for example "unrecognised digest
                // algorithm: MD5".
                throw new IllegalArgumentException("unrecognised digest algorithm: " + digest);
        }
    }

    /** The qTESLA algorithm of a security category. */
    public static AlgorithmIdentifier d(int securityCategory) {
        // Only 5 and 6 are accepted, giving qTESLA-p-I and qTESLA-p-III; 1 or 7 throws.
        switch (securityCategory) {
            case 5:
                return id(BCObjectIdentifiers.qTESLA_p_I);
            case 6:
                return id(BCObjectIdentifiers.qTESLA_p_III);
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    /** The SPHINCS-256 tree digest. */
    public static AlgorithmIdentifier e(String treeDigest) {
        // The name must include the slash. "SHA-512/256" maps to its own NIST identifier, while
        // plain "SHA-512" throws here.
        switch (treeDigest) {
            case "SHA3-256":
                return id(NISTObjectIdentifiers.id_sha3_256);
            case "SHA-512/256":
                return id(NISTObjectIdentifiers.id_sha512_256);
            default:
                throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
        }
    }

    /** The XMSS tree digest. */
    public static AlgorithmIdentifier g(String treeDigest) {
        // Matching is as exact as in a, but the accepted set differs. "SHA-224" is accepted by a
        // but throws here, and "SHA3-256" is accepted by e but throws here.
        switch (treeDigest) {
            case "SHA-256":
                return id(NISTObjectIdentifiers.id_sha256);
            case "SHA-512":
                return id(NISTObjectIdentifiers.id_sha512);
            case "SHAKE128":
                return id(NISTObjectIdentifiers.id_shake128);
            case "SHAKE256":
                return id(NISTObjectIdentifiers.id_shake256);
            default:
                throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
        }
    }
}
