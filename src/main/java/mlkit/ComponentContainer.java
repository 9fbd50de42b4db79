/*
 * Wraps a Firebase Provider and calls it on every getValue, so the value is resolved by the
 * provider only when it is asked for.
 */
package mlkit;

import com.google.firebase.inject.Provider;

/** A component of the ML Kit clients whose value is got on demand, off the main thread. */
public final class ComponentContainer {
    private final Provider<?> source;

    public ComponentContainer(Provider<?> source) {
        this.source = source;
    }

    public Object getValue() {
        return source.get();
    }
}
