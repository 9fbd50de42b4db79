package app.platform

import android.util.Base64
import androidkeystore.AndroidKeyStoreProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

@RunWith(RobolectricTestRunner::class)
class KeyStoreHelperTest {
    @Before
    fun installKeyStore() = AndroidKeyStoreProvider.install()

    @Test
    fun signatureVerifiesWithGeneratedPublicKey() {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(KeyStoreHelper.generatePublicKey("device"), flags)))
        val signature = Base64.decode(KeyStoreHelper.sign("device", "text"), flags)
        val verifier = Signature.getInstance("SHA256withRSA/PSS").apply {
            setParameter(SignatureParams.PSS_SPEC)
            initVerify(publicKey)
            update("text".toByteArray())
        }
        assertTrue(verifier.verify(signature))
    }
}
