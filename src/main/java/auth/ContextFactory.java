/*
 * Yields the application context of its one input, which must be a Context or the cast throws
 * ClassCastException.
 */
package auth;

import android.content.Context;

import inject.Part;

/** The application's context. */
public final class ContextFactory extends Part {
    public ContextFactory(Object application) {
        super(0, application);
    }

    @Override
    public Object get() {
        return ((Context) in(0)).getApplicationContext();
    }
}
