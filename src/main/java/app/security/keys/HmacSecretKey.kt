/*
 * Adapts a Tink HmacKey to KeyHandleHolder: key data is its parameters rewrapped as HmacParams,
 * the key id its ID requirement or null, and secret copies the raw key bytes anew on every read.
 */
package app.security.keys

import app.flutter.support.KeyHandleHolder
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.mac.HmacKey
import secrets.SecretData
import com.google.crypto.tink.util.Bytes

/** An HMAC key, held by Tink's own key. */
class HmacSecretKey(@JvmField val real: HmacKey) : KeyHandleHolder() {
    val parameters get() = HmacParams(real.parameters)
    val secret get() = SecretData(Bytes.copyFrom(real.keyBytes.toByteArray(InsecureSecretKeyAccess.get())), 2)
    val idRequirement: Int? get() = real.idRequirementOrNull

    override fun getKeyData() = parameters

    override fun getKeyId() = idRequirement
}
