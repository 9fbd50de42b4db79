/*
 * Makes MAC primitives from serialized keys. The singleton registers Tink's MAC key types once,
 * and getKeyManager looks up the registry's manager for a type URL. The returned Manager wraps
 * each primitive it makes in KeyedMac.
 */
package serialization;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.mac.MacConfig;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import core.MacPrimitive;

import java.security.GeneralSecurityException;

import primitives.KeyedMac;

/** Finds the key manager of a type URL in Tink's registry, where the MAC key types are registered. */
public final class KeyManagerLookup {
    public static final KeyManagerLookup instance = new KeyManagerLookup();

    private KeyManagerLookup() {
        try {
            MacConfig.register();
        } catch (GeneralSecurityException e) {
            // instance is built during class initialization, so this failure surfaces as
            // ExceptionInInitializerError on first use.
            throw new IllegalStateException(e);
        }
    }

    public Manager getKeyManager(Class<?> primitiveClass, String typeUrl) throws GeneralSecurityException {
        // Only MacPrimitive is served; any other class fails before the registry is consulted.
        if (primitiveClass != MacPrimitive.class) {
            throw new GeneralSecurityException("No key manager for primitive " + primitiveClass.getName());
        }
        KeyManager<Mac> manager = Registry.getKeyManager(typeUrl, Mac.class);
        return value -> new KeyedMac(manager.getPrimitive(value));
    }

    /** Makes the primitive of a serialized key. */
    public interface Manager {
        Object getPrimitive(ByteString value) throws GeneralSecurityException;
    }
}
