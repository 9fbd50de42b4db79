/*
 * Adapts a Tink AesCmacKey to KeyHandleHolder: the key data is its parameters rewrapped as
 * CmacParams, the key id its ID requirement or null, and secret copies the raw key bytes afresh on
 * each read.
 */
package app.security.keys

import app.flutter.support.KeyHandleHolder
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.mac.AesCmacKey
import secrets.SecretData
import com.google.crypto.tink.util.Bytes

/** An AES-CMAC key, held by Tink's own key. */
class CmacSecretKey(@JvmField val real: AesCmacKey) : KeyHandleHolder() {
    val parameters get() = CmacParams(real.parameters)
    val secret get() = SecretData(Bytes.copyFrom(real.aesKey.toByteArray(InsecureSecretKeyAccess.get())), 2)
    val idRequirement: Int? get() = real.idRequirementOrNull

    override fun getKeyData() = parameters

    override fun getKeyId() = idRequirement
}
