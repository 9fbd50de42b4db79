/*
 * Holds one flag built at class load with Boolean.FALSE; no instances can be made.
 */
package com.google.android.gms.internal.measurement;

import app.compat.FlagRegistry;

/** A measurement flag that is off until the flag service turns it on. */
public final class R3_2 {
    public static final FlagRegistry.Flag b = new FlagRegistry.Flag("measurement.R3_2.b", Boolean.FALSE);

    private R3_2() {
    }
}
