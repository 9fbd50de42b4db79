/*
 * A stateless singleton factory whose get returns a fresh DefaultState on every call, so callers
 * never share one.
 */
package usecases;

import inject.ValueFactory;

/** Makes a new default state each time. */
public final class DefaultFactory implements ValueFactory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    private DefaultFactory() {
    }

    @Override
    public Object get() {
        return new DefaultState();
    }
}
