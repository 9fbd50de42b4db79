/*
 * Checks the XMSS and XMSS^MT key wrappers against Bouncy Castle. Each wrapper holds key
 * parameters and a digest identifier. It must report its algorithm name and encoding format,
 * encode the same bytes Bouncy Castle produces, and compare by content. Private keys are
 * round-tripped through their PKCS#8 encoding and PrivateKeyFactory, and equality is then checked
 * against the decoded parameters. Trees of height 4 give 16 one-time signatures per key, which
 * keeps key generation quick.
 */
package crypto.xmss.keys

import Lf.o_2
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.XMSSKeyPairGenerator
import org.bouncycastle.crypto.generators.XMSSMTKeyPairGenerator
import org.bouncycastle.crypto.params.XMSSKeyGenerationParameters
import org.bouncycastle.crypto.params.XMSSMTKeyGenerationParameters
import org.bouncycastle.crypto.params.XMSSMTParameters
import org.bouncycastle.crypto.params.XMSSMTPrivateKeyParameters
import org.bouncycastle.crypto.params.XMSSMTPublicKeyParameters
import org.bouncycastle.crypto.params.XMSSParameters
import org.bouncycastle.crypto.params.XMSSPrivateKeyParameters
import org.bouncycastle.crypto.params.XMSSPublicKeyParameters
import org.bouncycastle.crypto.util.PrivateKeyFactory
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.SecureRandom

@RunWith(RobolectricTestRunner::class)
class XmssKeysTest {
    /**
     * The SHA-256 OID, set as the identifier on every wrapper to match the SHA256Digest the keys
     * are generated with.
     */
    private val sha256 = o_2(NISTObjectIdentifiers.id_sha256.id)

    /**
     * Each call generates a fresh random pair, so two calls give different keys; the inequality
     * check below relies on that.
     */
    private fun xmssPair() = XMSSKeyPairGenerator().run {
        init(XMSSKeyGenerationParameters(XMSSParameters(4, SHA256Digest()), SecureRandom()))
        generateKeyPair()
    }

    private fun publicKey(params: XMSSPublicKeyParameters) =
        XmssPublicKey().apply { keyParams = zg.u_2(params); identifier = sha256 }

    private fun privateKey(params: XMSSPrivateKeyParameters) =
        XmssPrivateKey().apply { keyParams = zg.t_2(params); identifier = sha256 }

    @Test
    fun keysGiveTheirEncodingsAndCompareByContent() {
        val pair = xmssPair()
        val public = publicKey(pair.public as XMSSPublicKeyParameters)
        assertEquals("XMSS" to "X.509", public.algorithm to public.format)
        // The public encoding must match Bouncy Castle's SubjectPublicKeyInfo DER for the same
        // key, byte for byte.
        assertArrayEquals(SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(pair.public).encoded, public.encoded)
        assertEquals(public, publicKey(pair.public as XMSSPublicKeyParameters))
        assertEquals(public.hashCode(), publicKey(pair.public as XMSSPublicKeyParameters).hashCode())
        // A key from a second generated pair must not compare equal, even though it has the same
        // identifier.
        assertNotEquals(public, publicKey(xmssPair().public as XMSSPublicKeyParameters))

        val private = privateKey(pair.private as XMSSPrivateKeyParameters)
        assertEquals("XMSS" to "PKCS#8", private.algorithm to private.format)
        // Decoding the wrapper's PKCS#8 bytes and comparing serialised parameters shows that the
        // encoding keeps the whole private key.
        val decoded = PrivateKeyFactory.createKey(private.encoded) as XMSSPrivateKeyParameters
        assertArrayEquals((pair.private as XMSSPrivateKeyParameters).toByteArray(), decoded.toByteArray())
        // A wrapper rebuilt from the decoded parameters is a different object with equal content,
        // so equals and hashCode must go by content rather than identity.
        assertEquals(private, privateKey(decoded))
        assertEquals(private.hashCode(), privateKey(decoded).hashCode())

        val mtPair = XMSSMTKeyPairGenerator().run {
            // XMSS^MT with total height 4 split over 2 layers, so each layer's trees have height
            // 2.
            init(XMSSMTKeyGenerationParameters(XMSSMTParameters(4, 2, SHA256Digest()), SecureRandom()))
            generateKeyPair()
        }
        val mtPublic = XmssMtPublicKey().apply { keyParams = zg.q_2(mtPair.public as XMSSMTPublicKeyParameters); identifier = sha256 }
        assertEquals("XMSSMT" to "X.509", mtPublic.algorithm to mtPublic.format)
        assertArrayEquals(SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(mtPair.public).encoded, mtPublic.encoded)
        val mtPrivate = XmssMtPrivateKey().apply { keyParams = zg.p_2(mtPair.private as XMSSMTPrivateKeyParameters); identifier = sha256 }
        assertEquals("XMSSMT" to "PKCS#8", mtPrivate.algorithm to mtPrivate.format)
        val mtDecoded = PrivateKeyFactory.createKey(mtPrivate.encoded) as XMSSMTPrivateKeyParameters
        assertEquals(mtPrivate, XmssMtPrivateKey().apply { keyParams = zg.p_2(mtDecoded); identifier = sha256 })
        // Same key material but a different identifier must not compare equal, so the identifier
        // takes part in equality.
        assertNotEquals(mtPrivate, XmssMtPrivateKey().apply { keyParams = zg.p_2(mtDecoded); identifier = o_2("1.2.3") })
    }
}
