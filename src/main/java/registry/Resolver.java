/*
 * holder starts null, so DEFAULT applies until something is set; AtomicReference lets any thread
 * read or swap the registry without locks.
 */
package registry;

import java.util.concurrent.atomic.AtomicReference;

/** The registry in use: the one set in holder, or DEFAULT. */
public final class Resolver {
    public static final Resolver INSTANCE = new Resolver();
    public static final GlobalRegistry DEFAULT = new GlobalRegistry();
    public final AtomicReference<GlobalRegistry> holder = new AtomicReference<>();

    private Resolver() {
    }
}
