/*
 * One static flag built with Boolean.FALSE on class load; the constructor is private.
 */
package com.google.android.gms.internal.measurement;

import app.compat.FlagRegistry;

/** A measurement flag that is off until the flag service turns it on. */
public final class q3 {
    public static final FlagRegistry.Flag c = new FlagRegistry.Flag("measurement.q3.c", Boolean.FALSE);

    private q3() {
    }
}
