/*
 * Holds one process-wide switch that starts true unless Tink runs FIPS-only; it is volatile, so a
 * later write is seen by every thread.
 */
package state;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Whether the running configuration allows the algorithm in FIPS mode; Tink's flag at start. */
public final class FipsState {
    public static volatile boolean compatible = !TinkFipsUtil.useOnlyFips();

    private FipsState() {
    }
}
