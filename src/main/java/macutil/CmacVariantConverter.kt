/*
 * Converts AES-CMAC key variants to proto output prefix types and back through one shared table,
 * casting the converter's untyped results to the expected enum.
 */
package macutil

import com.google.crypto.tink.mac.AesCmacParameters
import proto.OutputPrefixType

object CmacVariantConverter {
    /**
     * NO_PREFIX maps to RAW and the others keep their names; an unmapped value in either direction
     * throws GeneralSecurityException.
     */
    private val converter = ProtoEnumConverter(
        mapOf(
            AesCmacParameters.Variant.TINK to OutputPrefixType.TINK,
            AesCmacParameters.Variant.CRUNCHY to OutputPrefixType.CRUNCHY,
            AesCmacParameters.Variant.LEGACY to OutputPrefixType.LEGACY,
            AesCmacParameters.Variant.NO_PREFIX to OutputPrefixType.RAW,
        )
    )

    @JvmStatic
    fun toProto(variant: AesCmacParameters.Variant) = converter.toProto(variant) as OutputPrefixType

    @JvmStatic
    fun fromProto(type: OutputPrefixType) = converter.fromProto(type) as AesCmacParameters.Variant
}
