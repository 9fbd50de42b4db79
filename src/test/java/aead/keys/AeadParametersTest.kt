/*
 * Checks AEAD parameter objects and key-type registrations under Robolectric. The first test
 * builds AES-GCM-SIV parameters through the builder and compares them by value and hash with ones
 * built directly. It then shows the builder rejecting a missing or unsupported key size.
 * ChaCha20-Poly1305 parameters are compared by variant alone. The second test reads the type URL,
 * key and primitive classes, key material types and a serializer kind from three registrations.
 */
package aead.keys

import crypto.keyset.CipherOps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proto.KeyMaterialType
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
class AeadParametersTest {
    @Test
    fun parametersBuildCompareAndTellTheirIdRequirement() {
        val built = AesGcmSivParameters.newBuilder().apply { keySizeBytes = 32 }.build()
        // NO_PREFIX variants need no id requirement; the CRUNCHY check below shows a variant that
        // does.
        assertFalse(built.hasIdRequirement())
        assertEquals(AesGcmSivParameters(32, Variant.AES_GCM_SIV_NO_PREFIX), built)
        assertEquals(AesGcmSivParameters(32, Variant.AES_GCM_SIV_NO_PREFIX).hashCode(), built.hashCode())
        assertNotEquals(AesGcmSivParameters(16, Variant.AES_GCM_SIV_NO_PREFIX), built)
        // A Variant built from a name other than the NO_PREFIX constants is still available.
        assertTrue(AesGcmSivParameters(32, Variant("TINK")).isAvailable())
        // The builder throws when no key size is set, and 24 bytes throws too, while the 32 used
        // above builds.
        assertThrows(GeneralSecurityException::class.java) { AesGcmSivParameters.newBuilder().build() }
        assertThrows(GeneralSecurityException::class.java) { AesGcmSivParameters.newBuilder().apply { keySizeBytes = 24 }.build() }

        val chacha = ChaCha20Poly1305Parameters(Variant.CHACHA20_POLY1305_NO_PREFIX)
        assertFalse(chacha.hasIdRequirement())
        assertEquals(ChaCha20Poly1305Parameters(Variant.CHACHA20_POLY1305_NO_PREFIX), chacha)
        // Equality follows the variant, so even an AES-GCM-SIV variant makes the ChaCha20-Poly1305
        // parameters unequal.
        assertNotEquals(ChaCha20Poly1305Parameters(Variant.AES_GCM_SIV_NO_PREFIX), chacha)
        assertTrue(ChaCha20Poly1305Parameters(Variant("CRUNCHY")).hasIdRequirement())
    }

    @Test
    fun registrationsNameTheirKeyTypes() {
        assertEquals("type.googleapis.com/google.crypto.tink.AesGcmSivKey", AesGcmSivRegistration.keyTypeInfo.typeUrl)
        assertEquals(AesGcmSivKey::class.java, AesGcmSivRegistration.primitiveFactory.keyClass)
        assertEquals(CipherOps::class.java, ChaCha20Poly1305Registration.primitiveFactory.primitiveClass)
        assertEquals(KeyMaterialType.SYMMETRIC, ChaCha20Poly1305Registration.keyTypeInfo.keyMaterialType)
        // A KMS key is remote material, unlike the symmetric ChaCha20-Poly1305 key above.
        assertEquals(KeyMaterialType.REMOTE, KmsAeadRegistration.keyTypeInfo.keyMaterialType)
        assertEquals(5, KmsAeadRegistration.keySerializer.kind)
    }
}
