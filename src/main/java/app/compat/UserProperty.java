/*
 * Immutable record of a user property. The value is typed Object so that it can hold any property
 * type, and every field is set once in the constructor.
 */
package app.compat;

/** A user property: when it was set, its value, name and origin. */
public final class UserProperty {
    public final long timestamp;
    public final Object value;
    public final String name;
    public final String origin;

    public UserProperty(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
