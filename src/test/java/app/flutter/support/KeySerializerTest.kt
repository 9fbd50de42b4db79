/*
 * Checks that KeySerializer.serializeKey turns each kind of public-key parameter object into an
 * encoded SubjectPublicKeyInfo with the expected algorithm identifier and key data. Every case is
 * serialized, parsed back with Bouncy Castle, and compared either on the raw bit-string contents
 * or on an OCTET STRING nested inside them. Parameter sets are first created from an identifier
 * string, and keys built from a set are expected under that set's identifier. An object of no
 * known kind must fail with IOException.
 */
package app.flutter.support

import Lf.o_2
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.bc.BCObjectIdentifiers
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class KeySerializerTest {
    private val key = byteArrayOf(1, 2, 3)

    /**
     * Parses the encoded output again, so the assertions see the DER bytes rather than the object
     * that serializeKey returned.
     */
    private fun spki(params: Tf.a_2) = SubjectPublicKeyInfo.getInstance(KeySerializer.serializeKey(params).encoded)

    private fun assertRaw(oid: ASN1ObjectIdentifier, bytes: ByteArray, info: SubjectPublicKeyInfo) {
        assertEquals(oid, info.algorithm.algorithm)
        assertArrayEquals(bytes, info.publicKeyData.octets)
    }

    /**
     * Here the bit string must hold a DER OCTET STRING whose contents are compared; parsePublicKey
     * throws if the bytes are not valid ASN.1.
     */
    private fun assertOctets(oid: ASN1ObjectIdentifier, bytes: ByteArray, info: SubjectPublicKeyInfo) {
        assertEquals(oid, info.algorithm.algorithm)
        assertArrayEquals(bytes, ASN1OctetString.getInstance(info.parsePublicKey()).octets)
    }

    @Test
    fun eachKeyKindGetsItsAlgorithmAndKeyData() {
        assertRaw(BCObjectIdentifiers.qTESLA_p_III, key, spki(Pg.b_2(6, key)))
        // Besides the key, the algorithm parameters must name the tree digest, and the string
        // SHA3-256 is expected to become the NIST SHA3-256 identifier.
        spki(wg.b_2("SHA3-256", key)).let {
            assertRaw(PQCObjectIdentifiers.sphincs256, key, it)
            assertEquals(NISTObjectIdentifiers.id_sha3_256, SPHINCS256KeyParams.getInstance(it.algorithm.parameters).treeDigest.algorithm)
        }
        assertOctets(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig, byteArrayOf(0, 0, 0, 1, 1, 2, 3), spki(mg.i_2(key)))
        assertOctets(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig, byteArrayOf(0, 0, 0, 2, 1, 2, 3), spki(mg.c_2(2, mg.i_2(key))))

        // Parameter sets register their identifiers; keys of a registered set are encoded under it.
        val sphincsPlus = vg.a_2(o_2(BCObjectIdentifiers.sphincsPlus_sha2_128f.id))
        // The key data is key followed by the extra byte 4, in the order they were passed.
        assertRaw(BCObjectIdentifiers.sphincsPlus_sha2_128f, byteArrayOf(1, 2, 3, 4), spki(vg.c_2(sphincsPlus, X6.P0_2(key, byteArrayOf(4)))))
        val falcon = jg.a_2(9, o_2(BCObjectIdentifiers.falcon_512.id))
        // The 9 given when the set was created comes first, then the key.
        assertRaw(BCObjectIdentifiers.falcon_512, byteArrayOf(9, 1, 2, 3), spki(jg.c_2(falcon, key)))
        val ntrulpr = rg.a_2(5, o_2(BCObjectIdentifiers.ntrulpr653.id))
        assertOctets(BCObjectIdentifiers.ntrulpr653, byteArrayOf(1, 2, 3, 4, 0), spki(rg.c_2(ntrulpr, key, byteArrayOf(4))))
        val saber = ug.a_2(o_2(BCObjectIdentifiers.saberkem128r3.id))
        spki(ug.c_2(saber, key)).let {
            assertEquals(BCObjectIdentifiers.saberkem128r3, it.algorithm.algorithm)
            // This key is wrapped: the public key is a SEQUENCE whose first element is an OCTET
            // STRING holding the key bytes.
            assertArrayEquals(key, ASN1OctetString.getInstance(ASN1Sequence.getInstance(it.parsePublicKey()).getObjectAt(0)).octets)
        }

        // A CLASSIC Rainbow key keeps only the upper triangle of its public map.
        val map = arrayOf(arrayOf(shortArrayOf(1, 2), shortArrayOf(3, 4)))
        val classic = tg.c_2(tg.f_2.CLASSIC, o_2(BCObjectIdentifiers.rainbow_III_classic.id))
        // From the 2x2 map [[1,2],[3,4]] the upper triangle is 1, 2 and 4; the 3 below the
        // diagonal is dropped.
        assertOctets(BCObjectIdentifiers.rainbow_III_classic, byteArrayOf(1, 2, 4), spki(tg.e_2(classic, map, null, null, null, null, null, null)))
        val compressed = tg.c_2(tg.f_2.COMPRESSED, o_2(BCObjectIdentifiers.rainbow_III_compressed.id))
        // The compressed form starts with the 7, then the five maps in argument order: the first
        // and third whole (1, 2, 3, 4), the second, fourth and fifth as upper triangles (1, 2, 4).
        assertOctets(
            BCObjectIdentifiers.rainbow_III_compressed, byteArrayOf(7, 1, 2, 3, 4, 1, 2, 4, 1, 2, 3, 4, 1, 2, 4, 1, 2, 4),
            spki(tg.e_2(compressed, null, byteArrayOf(7), map, map, map, map, map))
        )

        spki(Og.c_2("SHA-256", 8, 1, Qg.a_2(1, 8, arrayOf(intArrayOf(0x5a))))).let {
            assertEquals(PQCObjectIdentifiers.mcElieceCca2, it.algorithm.algorithm)
            val fields = ASN1Sequence.getInstance(it.parsePublicKey())
            // The third field holds the ints 1, 8 and 0x5a given to Qg.a_2, each written as four
            // little-endian bytes.
            assertArrayEquals(byteArrayOf(1, 0, 0, 0, 8, 0, 0, 0, 0x5a, 0, 0, 0), ASN1OctetString.getInstance(fields.getObjectAt(2)).octets)
        }
        // An anonymous subclass matches none of the kinds above, so serialization fails with
        // IOException instead of producing an encoding.
        assertThrows(IOException::class.java) { KeySerializer.serializeKey(object : Tf.a_2() {}) }
    }
}
