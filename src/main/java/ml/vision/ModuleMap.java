/*
 * A HashMap filled from a flat array of alternating keys and values. Example: size 2 with {a, 1,
 * b, 2} puts a→1 and b→2. A repeated key keeps its last value.
 */
package ml.vision;

import java.util.HashMap;

/** Optional module keys mapped to their module names. */
public final class ModuleMap extends HashMap<Object, Object> {
    /** Takes size pairs from keysAndValues, each key followed by its value; builder is unused. */
    public static ModuleMap create(int size, Object[] keysAndValues, Object builder) {
        ModuleMap map = new ModuleMap();
        for (int i = 0; i < size; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return map;
    }
}
