/*
 * A single flag named after this class and field, built with Boolean.FALSE at class load.
 */
package com.google.android.gms.internal.measurement;

import app.compat.FlagRegistry;

/** A measurement flag that is off until the flag service turns it on. */
public final class j4_2 {
    public static final FlagRegistry.Flag h = new FlagRegistry.Flag("measurement.j4_2.h", Boolean.FALSE);

    private j4_2() {
    }
}
