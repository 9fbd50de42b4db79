/*
 * Keeps the PaymentConfig it was launched with in a final field, which may be null.
 */
package launch;

import config.PaymentConfig;

/** What the host launched the flow with: its settings, where the API is. */
public final class LaunchArgs {
    public final PaymentConfig settings;

    public LaunchArgs(PaymentConfig settings) {
        this.settings = settings;
    }
}
