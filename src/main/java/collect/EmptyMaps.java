/*
 * Holds one shared immutable empty map; the private constructor forbids instances.
 */
package collect;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    public static final Map<Object, Object> EMPTY = Collections.emptyMap();

    private EmptyMaps() {
    }
}
