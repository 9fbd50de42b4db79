/*
 * Stores one object at construction and returns that same object from every get; of rejects null
 * and ofNullable accepts it.
 */
package inject;

/** Hands out the one value it was given. */
public class Instance implements ValueFactory, Provider {
    private final Object instance;

    protected Instance(Object instance, boolean nullable) {
        // Throws before the field is set, so a rejected null never yields an Instance.
        if (instance == null && !nullable) {
            throw new NullPointerException("instance cannot be null");
        }
        this.instance = instance;
    }

    public static Instance of(Object instance) {
        return new Instance(instance, false);
    }

    public static Instance ofNullable(Object instance) {
        return new Instance(instance, true);
    }

    @Override
    public Object get() {
        return instance;
    }
}
