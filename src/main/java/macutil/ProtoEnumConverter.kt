/*
 * One map serves both directions. toProto looks the key up directly, while fromProto scans the
 * entries for the first matching value. A miss either way throws GeneralSecurityException.
 */
package macutil

import java.security.GeneralSecurityException

/** Converts between a key's enum values and their proto enum values, both ways. */
class ProtoEnumConverter(private val toProtoMap: Map<Any, Any>) {
    fun toProto(value: Any): Any =
        toProtoMap[value] ?: throw GeneralSecurityException("Unable to convert object enum: $value")

    fun fromProto(value: Any): Any =
        toProtoMap.entries.firstOrNull { it.value == value }?.key
            ?: throw GeneralSecurityException("Unable to convert proto enum: $value")
}
