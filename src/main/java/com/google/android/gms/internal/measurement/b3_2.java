package com.google.android.gms.internal.measurement;

import app.compat.FlagRegistry;

/** Measurement flags with their default values: counts and times, and a string. */
public final class b3_2 {
    public static final FlagRegistry.Flag O = new FlagRegistry.Flag(0L);
    public static final FlagRegistry.Flag h0 = new FlagRegistry.Flag(0L);
    public static final FlagRegistry.Flag i0 = new FlagRegistry.Flag(0L);
    public static final FlagRegistry.Flag k0 = new FlagRegistry.Flag(0L);
    public static final FlagRegistry.Flag J = new FlagRegistry.Flag("");

    private b3_2() {
    }
}
