/*
 * Shared state of a level request. apply stores level in applied under key and replaces any
 * earlier value for that key. refresh sets stale, which starts true. failure is volatile, so a
 * callback's write is seen on other threads.
 */
package app.core3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Holds a level that a pending request updates; busy while a request is in flight. */
public final class LevelController {
    public final Object lock = new Object();
    public final AtomicBoolean busy = new AtomicBoolean();
    /** The level applied under each key. */
    public final Map<Object, Float> applied = new ConcurrentHashMap<>();
    public float level;
    public boolean stale = true;
    public volatile Throwable failure;

    public void refresh(boolean stale) {
        this.stale = stale;
    }

    public void apply(Object source, Object key, float level, Object options) {
        // A ConcurrentHashMap takes no null keys, so a null key throws NullPointerException.
        applied.put(key, level);
    }
}
