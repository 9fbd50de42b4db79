/*
 * Immutable holder of the name a client is created under.
 */
package app.core3;

/** The options a client is created for, and the name it is given. */
public class CoreOptions {
    public final String name;

    public CoreOptions(String name) {
        this.name = name;
    }
}
