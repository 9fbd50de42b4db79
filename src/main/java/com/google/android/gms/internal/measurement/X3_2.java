/*
 * Declares a single Boolean.FALSE flag named after this class and field; outside code cannot
 * instantiate it.
 */
package com.google.android.gms.internal.measurement;

import app.compat.FlagRegistry;

/** A measurement flag that is off until the flag service turns it on. */
public final class X3_2 {
    public static final FlagRegistry.Flag a = new FlagRegistry.Flag("measurement.X3_2.a", Boolean.FALSE);

    private X3_2() {
    }
}
