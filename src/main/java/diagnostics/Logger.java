/*
 * Immutable logging settings; enabled is a boxed Boolean, so it can be null as well as true or
 * false.
 */
package diagnostics;

/** A named logger: its tag, its android.util.Log level, and whether it is switched on. */
public final class Logger {
    public final String tag;
    public final int level;
    public final Boolean enabled;

    public Logger(String tag, int level, Boolean enabled) {
        this.tag = tag;
        this.level = level;
        this.enabled = enabled;
    }
}
