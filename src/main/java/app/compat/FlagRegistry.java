package app.compat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The measurement flags: each holds its default value until the flag service sets another. */
public final class FlagRegistry {
    public static final List<Flag> flags = new CopyOnWriteArrayList<>();
    /** Retry a failed service connection (error 7777) after reconnectDelay ms. */
    public static final Flag reconnectRetry = new Flag(Boolean.TRUE);
    public static final Flag reconnectDelay = new Flag(5000L);

    public boolean isFlagEnabled(String appId, Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }

    public static final class Flag {
        private volatile Object value;

        public Flag(Object defaultValue) {
            value = defaultValue;
            flags.add(this);
        }

        /** The given value when there is one, else the flag's. */
        public Object get(Object given) {
            return given != null ? given : value;
        }

        public Object b() {
            return value;
        }

        public void set(Object newValue) {
            value = newValue;
        }
    }
}
