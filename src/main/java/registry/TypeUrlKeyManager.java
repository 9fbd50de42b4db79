/*
 * Holds three values set once in the constructor: the type URL string, the primitive class and the
 * KeyMaterialType, all read directly as public final fields.
 */
package registry;

import proto.KeyMaterialType;

/** A key type known by its type URL: the primitive it makes and its key material type. */
public final class TypeUrlKeyManager {
    public final String typeUrl;
    public final Class<?> primitiveClass;
    public final KeyMaterialType keyMaterialType;

    public TypeUrlKeyManager(String typeUrl, Class<?> primitiveClass, KeyMaterialType keyMaterialType) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.keyMaterialType = keyMaterialType;
    }
}
