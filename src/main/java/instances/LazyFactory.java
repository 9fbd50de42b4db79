/*
 * Every LazyFactory shares the one map ComponentCache.cache: get locks it, then returns the stored
 * instance for the key or calls create and stores what it returns.
 */
package instances;

import ml.vision.ComponentCache;

/** Creates one instance per key, on first use, and keeps it in ComponentCache. */
public abstract class LazyFactory {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    public abstract Object create(Object key);

    @SuppressWarnings("unchecked")
    public final Object get(Object key) {
        synchronized (ComponentCache.cache) {
            Object instance = ComponentCache.cache.get(key);
            // A stored null counts as missing, so a create that returned null is called again on
            // the next get.
            if (instance == null) {
                // create runs while the lock is held, so concurrent gets on any factory wait until
                // it returns.
                instance = create(key);
                ComponentCache.cache.put(key, instance);
            }
            return instance;
        }
    }
}
