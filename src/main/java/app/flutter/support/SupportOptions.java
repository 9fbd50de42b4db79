/*
 * Its only constructor always passes null to CoreOptions.
 */
package app.flutter.support;

import app.core3.CoreOptions;

/** The options of a SupportClient, which takes no name. */
public final class SupportOptions extends CoreOptions {
    public SupportOptions() {
        super(null);
    }
}
