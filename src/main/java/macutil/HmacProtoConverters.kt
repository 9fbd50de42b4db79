/*
 * Holds two conversion tables between HMAC parameter enums and their proto enums, one for hash
 * functions and one for output prefix variants. Both are exposed as static fields for Java
 * callers.
 */
package macutil

import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.proto.HashType
import proto.OutputPrefixType

object HmacProtoConverters {
    /**
     * The five hash types map one to one by name; any other value makes the converter throw
     * GeneralSecurityException.
     */
    @JvmField
    val hashTypes = ProtoEnumConverter(
        mapOf(
            HmacParameters.HashType.SHA1 to HashType.SHA1,
            HmacParameters.HashType.SHA224 to HashType.SHA224,
            HmacParameters.HashType.SHA256 to HashType.SHA256,
            HmacParameters.HashType.SHA384 to HashType.SHA384,
            HmacParameters.HashType.SHA512 to HashType.SHA512,
        )
    )

    /**
     * Same mapping as the CMAC variants: NO_PREFIX goes to RAW.
     */
    @JvmField
    val variants = ProtoEnumConverter(
        mapOf(
            HmacParameters.Variant.TINK to OutputPrefixType.TINK,
            HmacParameters.Variant.CRUNCHY to OutputPrefixType.CRUNCHY,
            HmacParameters.Variant.LEGACY to OutputPrefixType.LEGACY,
            HmacParameters.Variant.NO_PREFIX to OutputPrefixType.RAW,
        )
    )
}
