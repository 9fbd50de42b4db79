/*
 * Adapts a Tink Mac to MacPrimitive. Either secondary constructor builds that Mac with PrfMac from
 * the key's real value, and both operations forward to the same Mac.
 */
package primitives

import app.security.keys.CmacSecretKey
import app.security.keys.HmacSecretKey
import com.google.crypto.tink.Mac
import com.google.crypto.tink.subtle.PrfMac
import core.MacPrimitive

/** The MAC of a key, computed by Tink (output prefix included). */
open class KeyedMac(private val mac: Mac) : MacPrimitive {
    constructor(key: CmacSecretKey) : this(PrfMac.create(key.real))

    constructor(key: HmacSecretKey) : this(PrfMac.create(key.real))

    override fun computeMac(data: ByteArray): ByteArray = mac.computeMac(data)

    /**
     * Tink signals a tag that does not match by throwing GeneralSecurityException, not by
     * returning a result.
     */
    override fun verifyMac(mac: ByteArray, data: ByteArray) = this.mac.verifyMac(mac, data)
}
