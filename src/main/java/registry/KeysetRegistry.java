/*
 * entries is a plain HashMap, so every read or write must hold instance's lock.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

/** Parameters by name; guarded by the registry itself. */
public final class KeysetRegistry {
    public static final KeysetRegistry instance = new KeysetRegistry();
    public final Map<String, Object> entries = new HashMap<>();

    private KeysetRegistry() {
    }
}
