/*
 * Binds a key class to the primitive class produced from it and the KeyFormatFactory used; all
 * three are public finals fixed at construction.
 */
package registry;

import aead.keys.KeyFormatFactory;

/** Makes primitives of primitiveClass from keys of keyClass. */
public final class PrimitiveFactory {
    public final Class<?> keyClass;
    public final Class<?> primitiveClass;
    public final KeyFormatFactory factory;

    public PrimitiveFactory(Class<?> keyClass, Class<?> primitiveClass, KeyFormatFactory factory) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.factory = factory;
    }
}
