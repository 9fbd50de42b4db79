/*
 * Holds the set of opted-in beta feature names, kept by reference as passed.
 */
package api;

import java.util.Set;

/** The API's beta features a client opts into. */
public final class BetaFlags {
    public final Set<String> flags;

    public BetaFlags(int unused, Set<String> flags) {
        this.flags = flags;
    }
}
