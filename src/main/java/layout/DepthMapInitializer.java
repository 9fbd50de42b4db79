/*
 * Each invoke returns a new, empty HashMap, so the shared INSTANCE never hands two callers the
 * same map.
 */
package layout;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/** Makes the map of each node's depth when it was added. */
public final class DepthMapInitializer implements Function0<Map<Object, Integer>> {
    public static final DepthMapInitializer INSTANCE = new DepthMapInitializer();

    @Override
    public Map<Object, Integer> invoke() {
        return new HashMap<>();
    }
}
