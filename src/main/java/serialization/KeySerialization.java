/*
 * An immutable record of a key's proto form. It can only be made through create, which passes its
 * five values through unchecked.
 */
package serialization;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import proto.KeyMaterialType;
import proto.OutputPrefixType;

/** A key in its proto form: type URL, serialized key, material type, output prefix and id requirement. */
public final class KeySerialization {
    public final String typeUrl;
    public final ByteString value;
    public final KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    /**
     * Null means no id requirement. LegacyKey.validate allows null only with a RAW prefix, and
     * every other prefix type needs a value.
     */
    public final Integer idRequirement;

    private KeySerialization(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static KeySerialization create(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        // No check is made here; callers that need the prefix and id to agree must call
        // LegacyKey.validate.
        return new KeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
