/*
 * The supplier reads FlagRegistry.flags on every get, so it yields the list that is current at
 * that moment.
 */
package com.google.android.gms.internal.measurement;

import app.compat.FlagRegistry;

import java.util.List;
import java.util.function.Supplier;

/** Gives the registered flags, so that a flag group is set up before its flags are read. */
public final class h4_2 {
    public static final Supplier<List<FlagRegistry.Flag>> b = () -> FlagRegistry.flags;

    private h4_2() {
    }
}
