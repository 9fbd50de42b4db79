package inject;

/** Hands out the one value it was given. */
public final class Instance implements ValueFactory, Provider {
    private final Object instance;

    private Instance(Object instance) {
        this.instance = instance;
    }

    public static Instance of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new Instance(instance);
    }

    public static Instance ofNullable(Object instance) {
        return new Instance(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
