/*
 * Checks CryptoKeyHandler, whose integer argument picks its role. The roles are serializing and
 * parsing AES-CMAC and HMAC keys and parameter templates, building MAC primitives (including one
 * from a legacy serialized key), creating media3 extractors, loading extractor constructors and
 * dispatching visitor events. Keys are built from one fixed 32-byte secret, so separately built
 * keys compare equal, and Tink's own PrfMac serves as the reference for tags.
 */
package app.security.keys

import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.ts.TsExtractor
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.subtle.PrfMac
import com.google.crypto.tink.util.SecretBytes
import core.MacPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proto.OutputPrefixType
import serialization.LegacyKey
import visiting.Handle
import visiting.Visitor
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
class CryptoKeyHandlerTest {
    private val secret = ByteArray(32) { it.toByte() }
    private val data = "data".toByteArray()

    /**
     * Uses the first size bytes of the secret as the AES key, with a 16-byte tag; Tink needs a
     * null id for NO_PREFIX and an id for the prefixed variants.
     */
    private fun cmacKey(size: Int, variant: AesCmacParameters.Variant, id: Int?) = CmacSecretKey(
        AesCmacKey.builder()
            .setParameters(AesCmacParameters.builder().setKeySizeBytes(size).setTagSizeBytes(16).setVariant(variant).build())
            .setAesKeyBytes(SecretBytes.copyFrom(secret.copyOf(size), InsecureSecretKeyAccess.get()))
            .setIdRequirement(id)
            .build()
    )

    private fun hmacKey(variant: HmacParameters.Variant, id: Int?) = HmacKey.builder()
        .setParameters(
            HmacParameters.builder().setKeySizeBytes(32).setTagSizeBytes(16)
                .setHashType(HmacParameters.HashType.SHA256).setVariant(variant).build()
        )
        .setKeyBytes(SecretBytes.copyFrom(secret, InsecureSecretKeyAccess.get()))
        .setIdRequirement(id)
        .build()

    @Test
    fun macKeysAndParametersSerializeAndParseBack() {
        // Kind 7 serializes the key, and the TINK variant becomes the TINK output prefix.
        val serialized = CryptoKeyHandler(7).createDataKeyData(cmacKey(32, AesCmacParameters.Variant.TINK, 77))
        assertEquals("type.googleapis.com/google.crypto.tink.AesCmacKey", serialized.typeUrl)
        assertEquals(OutputPrefixType.TINK, serialized.outputPrefixType)
        val parsed = CryptoKeyHandler(8).parseKey(serialized) as CmacSecretKey
        // equalsKey compares parameters, key bytes and id, so the id 77 must survive the round
        // trip through kind 8.
        assertTrue(parsed.real.equalsKey(cmacKey(32, AesCmacParameters.Variant.TINK, 77).real))

        val hmac = HmacSecretKey(hmacKey(HmacParameters.Variant.LEGACY, 5))
        assertTrue((CryptoKeyHandler(9).parseKey(CryptoKeyHandler(9).createDataKeyData(hmac)) as HmacSecretKey).real.equalsKey(hmac.real))

        // A CRUNCHY parameters object becomes a template with the CRUNCHY output prefix, and
        // parsing it with kind 6 restores equal parameters.
        val cmacTemplate = CryptoKeyHandler(5).serializeParameters(cmacKey(16, AesCmacParameters.Variant.CRUNCHY, 1).parameters)
        assertEquals(OutputPrefixType.CRUNCHY, cmacTemplate.keyTemplate.outputPrefixType)
        assertEquals(cmacKey(16, AesCmacParameters.Variant.CRUNCHY, 1).real.parameters, (CryptoKeyHandler(6).parseParameters(cmacTemplate) as CmacParams).real)
        val hmacTemplate = CryptoKeyHandler(4).serializeParameters(hmac.parameters)
        assertEquals(hmac.real.parameters, (CryptoKeyHandler(4).parseParameters(hmacTemplate) as HmacParams).real)
        // A template of the other key type is refused.
        assertThrows(IllegalArgumentException::class.java) { CryptoKeyHandler(4).parseParameters(cmacTemplate) }
    }

    @Test
    fun madeMacsComputeAndVerifyTags() {
        // Kind 0 builds an AES-CMAC primitive; verifyMac returns normally on a match and throws
        // GeneralSecurityException when the data differ.
        val cmac = CryptoKeyHandler(0).createKey(cmacKey(32, AesCmacParameters.Variant.NO_PREFIX, null)) as MacPrimitive
        cmac.verifyMac(cmac.computeMac(data), data)
        assertThrows(GeneralSecurityException::class.java) { cmac.verifyMac(cmac.computeMac(data), "other".toByteArray()) }
        // The same kind refuses a 16-byte AES key, even though the parameters allow it.
        val refused = assertThrows(GeneralSecurityException::class.java) {
            CryptoKeyHandler(0).createKey(cmacKey(16, AesCmacParameters.Variant.NO_PREFIX, null))
        }
        assertEquals("AesCmacKey size wrong, must be 32 bytes", refused.message)

        val hmac = HmacSecretKey(hmacKey(HmacParameters.Variant.NO_PREFIX, null))
        // Kinds 1 and 2 both build HMAC primitives from the same key and must give identical tags.
        val fips = CryptoKeyHandler(1).createKey(hmac) as MacPrimitive
        assertArrayEquals((CryptoKeyHandler(2).createKey(hmac) as MacPrimitive).computeMac(data), fips.computeMac(data))

        // A legacy key gives the same tags as Tink's own full MAC, output prefix included.
        for (variant in listOf(HmacParameters.Variant.TINK, HmacParameters.Variant.LEGACY)) {
            // For the TINK and LEGACY variants, Tink puts a five-byte prefix holding the id
            // 0x01020304 in front of the tag, so equal tags show that the legacy path produces the
            // prefix too.
            val key = hmacKey(variant, 0x01020304)
            // The key is serialized first and then wrapped as LegacyKey, so the primitive is built
            // from serialized data rather than from the typed key.
            val legacy = CryptoKeyHandler(3).createKey(LegacyKey(CryptoKeyHandler(3).createDataKeyData(HmacSecretKey(key)))) as MacPrimitive
            val tag = PrfMac.create(key).computeMac(data)
            assertArrayEquals(tag, legacy.computeMac(data))
            legacy.verifyMac(tag, data)
        }
    }

    @Test
    fun extractorFactoryAndVisitorReachTheirTargets() {
        // Kinds 16, 24 and 3 each give a single extractor, for MP4, MPEG-TS and MP3.
        assertTrue(CryptoKeyHandler(16).createExtractors().single() is Mp4Extractor)
        assertTrue(CryptoKeyHandler(24).createExtractors().single() is TsExtractor)
        assertTrue(CryptoKeyHandler(3).createExtractors().single() is Mp3Extractor)
        // The FLAC and MIDI decoder modules are not on the class path.
        assertThrows(ClassNotFoundException::class.java) { CryptoKeyHandler(13).getExtractorConstructor() }
        assertThrows(ClassNotFoundException::class.java) { CryptoKeyHandler(14).getExtractorConstructor() }

        val calls = mutableListOf<String>()
        val visitor = object : Visitor {
            override fun onHandleAdded(handle: Handle) { calls += "added" }
            override fun onHandleRemoved(handle: Handle) { calls += "removed" }
            override fun onHandleUpdated(handle: Handle) { calls += "updated" }
            override fun onCleared() { calls += "cleared" }
            override fun onFinished() { calls += "finished" }
        }
        // Kinds 19 to 23 each forward to exactly one visitor method, in the order the expected
        // list shows.
        for (type in 19..23) CryptoKeyHandler(type).visit(visitor, object : Handle {}, false)
        assertEquals(listOf("added", "removed", "updated", "cleared", "finished"), calls)
    }
}
