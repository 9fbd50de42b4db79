/*
 * Adds nothing to KeyedMac but a static status that FIPS checks read. @JvmField exposes it to Java
 * as a plain static field.
 */
package macutil

import app.security.keys.HmacSecretKey
import com.google.crypto.tink.config.internal.TinkFipsUtil
import primitives.KeyedMac

/** HMAC of a key, for FIPS mode, which needs the BoringCrypto module. */
class FipsHmac(key: HmacSecretKey) : KeyedMac(key) {
    companion object {
        @JvmField
        val fipsStatus = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO
    }
}
