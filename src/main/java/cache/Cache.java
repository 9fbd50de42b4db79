/*
 * put replaces any earlier value for an id, and get gives null for an unknown id;
 * ConcurrentHashMap rejects null ids and null values.
 */
package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the latest answer fetched for each id. */
public final class Cache {
    private final Map<String, Object> entries = new ConcurrentHashMap<>();

    public void put(String id, Object value) {
        entries.put(id, value);
    }

    public Object get(String id) {
        return entries.get(id);
    }
}
