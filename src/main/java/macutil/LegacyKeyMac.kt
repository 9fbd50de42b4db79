/*
 * Computing a tag prepends the prefix to the raw MAC's tag. Verifying first checks and strips that
 * prefix, then lets the raw MAC check the rest. Both paths build their input through the same
 * helper, so the appended zero byte matches on both sides.
 */
package macutil

import core.MacPrimitive
import proto.OutputPrefixType
import java.security.GeneralSecurityException

/**
 * The MAC of a legacy key: the raw MAC's tag behind the key's output prefix. A LEGACY key's MAC
 * covers the data followed by one zero byte.
 */
class LegacyKeyMac(
    private val rawMac: MacPrimitive,
    private val outputPrefixType: OutputPrefixType,
    private val prefix: ByteArray,
) : MacPrimitive {
    private fun input(data: ByteArray) =
        if (outputPrefixType == OutputPrefixType.LEGACY) data + 0.toByte() else data

    override fun computeMac(data: ByteArray): ByteArray = prefix + rawMac.computeMac(input(data))

    override fun verifyMac(mac: ByteArray, data: ByteArray) {
        // A tag shorter than the prefix, or one that starts with other bytes, fails here before
        // the raw MAC sees it.
        if (mac.size < prefix.size || !mac.copyOfRange(0, prefix.size).contentEquals(prefix)) {
            throw GeneralSecurityException("wrong prefix")
        }
        rawMac.verifyMac(mac.copyOfRange(prefix.size, mac.size), input(data))
    }
}
