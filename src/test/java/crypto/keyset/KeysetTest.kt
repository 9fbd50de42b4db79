/*
 * Tests two pieces of keyset handling. The first converts a Tink Keyset wrapped in
 * KeysetDescriptor into a KeysetInfo summary. The second looks up a KmsClient by key URI in
 * KmsClientRegistry. The expected summary is built from the same keys, so the test checks that id,
 * type URL, status and output prefix come across for every key, in order, along with the primary
 * id. The registry test adds clients to a shared list and removes them in finally, so other tests
 * see the list unchanged even when an assertion fails.
 */
package crypto.keyset

import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.KeysetInfo
import com.google.crypto.tink.proto.OutputPrefixType
import kms.KmsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proto.KeysetDescriptor
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
class KeysetTest {
    /**
     * Builds a key whose KeyData has only a type URL and no key material. That is enough, since
     * the summary carries only id, type, status and prefix.
     */
    private fun key(id: Int, type: String, status: KeyStatusType, prefix: OutputPrefixType) = Keyset.Key.newBuilder()
        .setKeyId(id).setStatus(status).setOutputPrefixType(prefix)
        .setKeyData(KeyData.newBuilder().setTypeUrl("type.googleapis.com/google.crypto.tink.$type"))
        .build()

    @Test
    fun summaryListsEachKeysIdTypeStatusAndPrefix() {
        val keyset = Keyset.newBuilder().setPrimaryKeyId(42)
            .addKey(key(42, "HmacKey", KeyStatusType.ENABLED, OutputPrefixType.TINK))
            .addKey(key(7, "AesCmacKey", KeyStatusType.DISABLED, OutputPrefixType.RAW))
            .addKey(key(9, "HmacKey", KeyStatusType.DESTROYED, OutputPrefixType.LEGACY))
            .build()
        // The converted value is serialised and parsed back as KeysetInfo, so the assertion
        // compares protobuf messages field by field.
        val summary = KeysetInfo.parseFrom(KeysetProtoConverter.convert(KeysetDescriptor(keyset)).e().toByteArray())
        val expected = KeysetInfo.newBuilder().setPrimaryKeyId(42)
        for (key in keyset.keyList) {
            expected.addKeyInfo(
                KeysetInfo.KeyInfo.newBuilder().setTypeUrl(key.keyData.typeUrl).setStatus(key.status)
                    .setOutputPrefixType(key.outputPrefixType).setKeyId(key.keyId)
            )
        }
        assertEquals(expected.build(), summary)
    }

    @Test
    fun kmsClientIsFoundForItsUriOnly() {
        val keystore = KmsClient { it.lowercase().startsWith("android-keystore://") }
        val cloud = KmsClient { it.startsWith("gcp-kms://") }
        // Before the clients are added, lookup for this URI throws rather than returning null.
        assertThrows(GeneralSecurityException::class.java) { KmsClientRegistry.getClient("android-keystore://key") }
        KmsClientRegistry.kmsClients.addAll(listOf(keystore, cloud))
        try {
            assertSame(keystore, KmsClientRegistry.getClient("Android-KeyStore://key"))
            assertSame(cloud, KmsClientRegistry.getClient("gcp-kms://key"))
            // A URI that neither client accepts throws as well.
            assertThrows(GeneralSecurityException::class.java) { KmsClientRegistry.getClient("aws-kms://key") }
        } finally {
            KmsClientRegistry.kmsClients.removeAll(listOf(keystore, cloud))
        }
    }
}
