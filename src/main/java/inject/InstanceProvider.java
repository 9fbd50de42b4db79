/*
 * Its only constructor is private and passes false, so of(null) always throws
 * NullPointerException.
 */
package inject;

/** An {@link Instance} as the hand-wired components hold it. */
public final class InstanceProvider extends Instance {
    private InstanceProvider(Object instance) {
        super(instance, false);
    }

    public static InstanceProvider of(Object instance) {
        return new InstanceProvider(instance);
    }
}
