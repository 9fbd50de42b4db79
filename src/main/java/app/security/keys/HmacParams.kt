/*
 * Wraps Tink's HmacParameters; its Builder keeps sizes, hash type and variant in plain fields,
 * none sent to Tink until build, where a fresh Tink builder gets them all. isAvailable reports
 * whether the parameters carry an ID requirement.
 */
package app.security.keys

import com.google.crypto.tink.mac.HmacParameters
import crypto.keyset.Checkable

/** HMAC parameters, checked and held by Tink's own parameters. */
class HmacParams(@JvmField val real: HmacParameters) : Checkable() {
    val keySizeBytes: Int get() = real.keySizeBytes
    val tagSizeBytes: Int get() = real.cryptographicTagSizeBytes
    val hashType: HmacParameters.HashType get() = real.hashType
    val variant: HmacParameters.Variant get() = real.variant

    override fun isAvailable() = real.hasIdRequirement()

    class Builder {
        var keySizeBytes: Int? = null
        var tagSizeBytes: Int? = null
        var hashType: HmacParameters.HashType? = null
        var variant: HmacParameters.Variant = HmacParameters.Variant.NO_PREFIX

        fun build(): HmacParams {
            // Hash type and variant are passed as they stand, while a null size is skipped,
            // leaving that size to Tink's builder.
            val builder = HmacParameters.builder().setHashType(hashType).setVariant(variant)
            keySizeBytes?.let { builder.setKeySizeBytes(it) }
            tagSizeBytes?.let { builder.setTagSizeBytes(it) }
            return HmacParams(builder.build())
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
