/*
 * Exposes one shared, raw-typed static HashMap that any code can reach.
 */
package ml.vision;

import java.util.HashMap;

public abstract class ComponentCache {
    public static final HashMap cache = new HashMap();
}
