/*
 * Creates and uses an RSA signing key pair kept in the Android Keystore under a caller-chosen
 * alias. `generatePublicKey` has to run before `sign` for that alias, and each call replaces the
 * pair, so signatures made earlier no longer match the new public key. Both methods return
 * URL-safe Base64 on one line with no padding.
 */
package app.platform

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature

object KeyStoreHelper {
    fun generatePublicKey(alias: String): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Deleting first means every call yields a fresh key pair instead of failing or reusing
        // the old entry.
        if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)

        val kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
            .setKeySize(2048)
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
            .setUserAuthenticationRequired(false)
            .build()
        kpg.initialize(spec)
        // Returns the encoded public key as URL-safe Base64 on one line with no padding; sign
        // uses the same encoding.
        return Base64.encodeToString(kpg.generateKeyPair().public.encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    fun sign(alias: String, payload: String): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Keystore entries have no password here, so null is passed; an alias that was never
        // generated throws.
        val key = keyStore.getKey(alias, null)
            ?: throw IllegalStateException("Trusted device key not found")
        // The PSS padding agrees with the padding allowed in the key spec at generation time.
        val signature = Signature.getInstance("SHA256withRSA/PSS").apply {
            setParameter(SignatureParams.PSS_SPEC)
            initSign(key as PrivateKey)
            // The payload is signed as its UTF-8 bytes, so a verifier must encode the same text
            // the same way.
            update(payload.toByteArray(StandardCharsets.UTF_8))
        }
        return Base64.encodeToString(signature.sign(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
