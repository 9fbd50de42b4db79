/*
 * Holds one static Logger, created once at class initialization with a false flag.
 */
package media.sink;

import diagnostics.Logger;

public final class DataSinkDefaults {

    public static final Logger defaultChecks;
    static {
        Boolean enabled = false;
        Logger checks = new Logger("DefaultDataSinkChecks", 5, enabled);

        defaultChecks = checks;
    }
}
