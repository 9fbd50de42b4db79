/*
 * Builds fresh insertion-ordered LinkedHashMaps, from two maps or from one LabelledAction pair,
 * and leaves the inputs unchanged.
 */
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

import pairs.LabelledAction;

/** Maps built without changing their sources. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The first map's entries, then the second's, which win on equal keys. */
    public static Map merge(Map first, Map second) {
        Map merged = new LinkedHashMap(first);
        merged.putAll(second);
        return merged;
    }

    public static Map of(LabelledAction pair) {
        Map map = new LinkedHashMap();
        // The pair's first becomes the only key, with second as its value.
        map.put(pair.first, pair.second);
        return map;
    }
}
