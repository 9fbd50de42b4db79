/*
 * Wraps Tink's AesCmacParameters; the Builder forwards key and tag sizes to Tink's builder at once
 * but applies the variant only in build. isAvailable reports whether the parameters carry an ID
 * requirement.
 */
package app.security.keys

import com.google.crypto.tink.mac.AesCmacParameters
import crypto.keyset.Checkable

/** AES-CMAC parameters, checked and held by Tink's own parameters. */
class CmacParams(@JvmField val real: AesCmacParameters) : Checkable() {
    val keySizeBytes: Int get() = real.keySizeBytes
    val tagSizeBytes: Int get() = real.cryptographicTagSizeBytes
    val variant: AesCmacParameters.Variant get() = real.variant

    override fun isAvailable() = real.hasIdRequirement()

    class Builder {
        private val real = AesCmacParameters.builder()
        var variant: AesCmacParameters.Variant = AesCmacParameters.Variant.NO_PREFIX

        fun setKeySizeBytes(keySizeBytes: Int) = apply { real.setKeySizeBytes(keySizeBytes) }

        fun setTagSizeBytes(tagSizeBytes: Int) = apply { real.setTagSizeBytes(tagSizeBytes) }

        // Because the variant is set here, it may be changed after the size setters; left alone it
        // is NO_PREFIX.
        fun build() = CmacParams(real.setVariant(variant).build())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
