/*
 * get uses double-checked locking: it reads the volatile value once without a lock, and takes the
 * lock only while that value is still UNSET.
 */
package inject;

/**
 * Builds its dependency's value once, on the first get(), and hands out that value after; two threads
 * asking at once still get the one value.
 */
public final class Scoped implements Provider {
    /**
     * A private sentinel, so a source that returns null is cached as null rather than asked again.
     */
    private static final Object UNSET = new Object();
    private Dependency source;
    private volatile Object value = UNSET;

    private Scoped(Dependency source) {
        this.source = source;
    }

    public static Provider of(Dependency source) {
        // An existing Scoped is returned as is, so wrapping never stacks.
        return source instanceof Scoped ? (Scoped) source : new Scoped(source);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                // Read again under the lock, because another thread may have set value while this
                // one waited.
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                    // source is read only while value is UNSET and under the lock, so dropping it
                    // after the volatile write lets it be collected.
                    source = null;
                }
            }
        }
        return result;
    }
}
